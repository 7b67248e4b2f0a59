/*
 * Binds the toolbar_centered_button layout, a FrameLayout root with one Button whose id is
 * single_button. inflate creates the tree and bind finds the button or throws with the id's name,
 * so singleButton is never null in a returned binding. ToolbarRightButtonBinding uses the same id;
 * that does not clash, because each lookup searches only under its own root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ToolbarCenteredButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button singleButton;

  /**
   * Only bind calls this, after the button lookup succeeded.
   */
  private ToolbarCenteredButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button singleButton) {
    this.rootView = rootView;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCenteredButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCenteredButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root; adding to parent happens below
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_centered_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCenteredButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked, so leaving the block always reports single_button.
    missingId: {
      id = R.id.single_button;
      Button singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ToolbarCenteredButtonBinding((FrameLayout) rootView, singleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

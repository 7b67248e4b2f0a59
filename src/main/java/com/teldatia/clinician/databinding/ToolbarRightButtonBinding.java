/*
 * Binds the toolbar_right_button layout: a FrameLayout root and one Button with id single_button.
 * Its shape matches ToolbarCenteredButtonBinding and differs only in the layout inflated, so code
 * that needs only singleButton can use either binding's field the same way. bind throws with the
 * id's name if the button is missing.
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

public final class ToolbarRightButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button singleButton;

  /**
   * Reached only from bind, once singleButton was found.
   */
  private ToolbarRightButtonBinding(@NonNull FrameLayout rootView, @NonNull Button singleButton) {
    this.rootView = rootView;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's root; a true attachToParent then calls
    // addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRightButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The single lookup means id is R.id.single_button whenever the block is left.
    missingId: {
      id = R.id.single_button;
      Button singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ToolbarRightButtonBinding((FrameLayout) rootView, singleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

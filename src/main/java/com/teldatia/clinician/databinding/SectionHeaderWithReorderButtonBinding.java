/*
 * Gives typed access to the section_header_with_reorder_button layout: a LinearLayout root holding
 * one required ImageButton. The inflate overloads create the layout and pass its root to bind,
 * which finds the button, casts the root and creates the binding. Unlike the section bindings,
 * this class exposes no field for the root, which is reachable only through getRoot. A missing
 * button ends in a NullPointerException naming its resource.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionHeaderWithReorderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton reorderButton;

  private SectionHeaderWithReorderButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton reorderButton) {
    this.rootView = rootView;
    this.reorderButton = reorderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderWithReorderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderWithReorderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the add below happens only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_header_with_reorder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderWithReorderButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.reorderButton;
      ImageButton reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      // The root is cast inside the constructor call, so this cast runs only after the button is
      // found; a root that is not a LinearLayout then throws ClassCastException.
      return new SectionHeaderWithReorderButtonBinding((LinearLayout) rootView, reorderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

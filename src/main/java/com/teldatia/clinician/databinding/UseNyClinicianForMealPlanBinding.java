/*
 * Turns the use_ny_clinician_for_meal_plan layout into a holder for a LinearLayout root, a close
 * button, a store button and an included toolbar. The toolbar is wrapped in its own binding. Both
 * inflate methods inflate the layout and then call bind. bind checks the buttons first, then the
 * toolbar, and throws a NullPointerException naming the first view it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class UseNyClinicianForMealPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button storeButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private UseNyClinicianForMealPlanBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull Button storeButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.storeButton = storeButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseNyClinicianForMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseNyClinicianForMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps a given parent's layout parameters without adding the view. The addView
    // below does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.use_ny_clinician_for_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseNyClinicianForMealPlanBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.store_button;
      Button storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      // Looked up last, so a missing toolbar is reported only when both buttons exist. If the
      // close button is also missing, its id is the one named.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after both buttons were found. Anything it throws leaves
      // this method directly.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new UseNyClinicianForMealPlanBinding((LinearLayout) rootView, closeButton, storeButton,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

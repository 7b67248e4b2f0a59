/*
 * Turns the toolbar_two_buttons layout into a holder with final fields for its LinearLayout root
 * and two buttons. Both inflate methods create the view tree and then call bind. bind looks up the
 * buttons in field order, so callers get either a complete binding or a NullPointerException
 * naming the first missing view.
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

public final class ToolbarTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  private ToolbarTwoButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters for the root, while
    // adding it is left to the next step. When attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.toolbar_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTwoButtonsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ToolbarTwoButtonsBinding((LinearLayout) rootView, leftButton, rightButton);
    }
    // Example: if left_button is found but right_button is not, id still holds R.id.right_button,
    // so the message ends with a full resource name like ...:id/right_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

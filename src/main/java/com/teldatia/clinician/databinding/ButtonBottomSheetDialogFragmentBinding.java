/*
 * Binds four buttons of button_bottom_sheet_dialog_fragment to fields kept with the LinearLayout
 * root. Both inflate overloads pass the new view to bind. bind requires all four buttons, in the
 * order button1, button2, button3 then cancel_button, and throws naming the first one absent.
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

/**
 * View binding for button_bottom_sheet_dialog_fragment: up to three option buttons and a cancel
 * button.
 */
public final class ButtonBottomSheetDialogFragmentBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the RelativeLayout roots of the activity layouts, so bind casts to this
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button cancelButton;

  private ButtonBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ButtonBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params because the inflater's attach flag is false. A
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.button_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each of the three numbered buttons must exist for bind to succeed. For example, if button3
      // and cancel_button are both missing, id stays R.id.button3 and the message names only that
      // one.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Every button passed its check. The root must be a LinearLayout or the cast throws.
      return new ButtonBottomSheetDialogFragmentBinding((LinearLayout) rootView, button1, button2,
          button3, cancelButton);
    }
    // The failing id's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

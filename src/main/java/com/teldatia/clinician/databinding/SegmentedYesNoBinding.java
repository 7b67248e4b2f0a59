/*
 * Binds a yes/no pair of radio buttons that are inflated directly into a container the caller
 * supplies; the binding's root is that container. inflate attaches the views to parent and then
 * binds against it, and bind fails with a NullPointerException if either button is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SegmentedYesNoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioButton yesButton;

  private SegmentedYesNoBinding(@NonNull View rootView, @NonNull RadioButton noButton,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime; parent is required as both the attachment target and
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.segmented_yes_no, parent);
    // Both buttons are searched for among all of parent's descendants, not within one inflated
    // view.
    return bind(parent);
  }

  @NonNull
  public static SegmentedYesNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // noButton is checked first, so if both buttons are missing the exception names only the
      // noButton id.
      id = R.id.noButton;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new SegmentedYesNoBinding(rootView, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

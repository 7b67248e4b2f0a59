/*
 * Adds the tour_info_box views straight into a caller-supplied parent and exposes the clear button
 * and info text found there. Through inflate, that parent, not a separate inflated root, becomes
 * the binding's root, so getRoot returns the caller's own view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class TourInfoBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView infoText;

  private TourInfoBoxBinding(@NonNull View rootView, @NonNull ImageView clearButton,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Through inflate this is the parent passed in, not a view created by inflation.
    return rootView;
  }

  @NonNull
  public static TourInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails early with the message "parent", since the inflated views must be added
    // to it and then looked up under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, which is why bind(parent) can
    // find them among its children.
    inflater.inflate(R.layout.tour_info_box, parent);
    return bind(parent);
  }

  @NonNull
  public static TourInfoBoxBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // No cast is made, so rootView may be any View type, unlike the other bindings that require
      // a specific layout class.
      return new TourInfoBoxBinding(rootView, clearButton, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

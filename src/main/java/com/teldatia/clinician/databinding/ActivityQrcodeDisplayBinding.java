/*
 * Binds the activity_qrcode_display layout: inflate builds the tree, and bind checks for a button,
 * a text view, an image view and two included subtrees in that order. Only then does it construct
 * the object, and it throws a NullPointerException naming the first absent id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityQrcodeDisplayBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView qrCodeImageView;

  /**
   * throbberLayout and toolbarLayout hold bindings for included subtrees rather than views.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; bind is the only caller and passes only values it has checked against null.
   */
  private ActivityQrcodeDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull TextView infoText, @NonNull ImageView qrCodeImageView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.infoText = infoText;
    this.qrCodeImageView = qrCodeImageView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's own root; the addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeDisplayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left for the error message.
    int id;
    // With five lookups in this order, the first absent view decides the message; if doneButton
    // and qrCodeImageView are both missing, only doneButton is named.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      return new ActivityQrcodeDisplayBinding((RelativeLayout) rootView, doneButton, infoText,
          qrCodeImageView, binding_throbberLayout, binding_toolbarLayout);
    }
    // Full resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

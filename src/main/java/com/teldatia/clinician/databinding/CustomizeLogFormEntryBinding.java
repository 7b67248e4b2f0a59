/*
 * Binds the customize_log_form_entry layout, a LinearLayout row with a TextView label and a
 * CheckBox value. inflate creates the row and passes it to bind. bind looks up label, then value,
 * and throws an error naming the first one absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class CustomizeLogFormEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final CheckBox value;

  private CustomizeLogFormEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull CheckBox value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeLogFormEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeLogFormEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the row is added to parent by hand only when asked, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.customize_log_form_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeLogFormEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      CheckBox value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after both lookups, so a wrong root type shows up only
      // once both children are found.
      return new CustomizeLogFormEntryBinding((LinearLayout) rootView, label, value);
    }
    // If label is present but value is not, id was last set to R.id.value, so the message ends in
    // id/value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

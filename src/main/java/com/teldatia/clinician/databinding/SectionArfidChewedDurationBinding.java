/*
 * Holds references to the section_arfid_chewed_duration layout: two ImageButtons and a TextView
 * under a LinearLayout root. inflate builds that tree, optionally attaches it to a parent, and
 * passes it to bind. bind looks up the three children in a fixed order and throws an exception
 * naming the first one it cannot find. Unlike the other sections, the root has no field of its own
 * and is reachable only through getRoot.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * Instances come only from bind; each reference is final and non-null.
 */
public final class SectionArfidChewedDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addTimeButton;

  @NonNull
  public final ImageButton subTimeButton;

  @NonNull
  public final TextView timeChewedText;

  /**
   * Receives views that bind has already found, so it performs no checks of its own.
   */
  private SectionArfidChewedDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addTimeButton, @NonNull ImageButton subTimeButton,
      @NonNull TextView timeChewedText) {
    this.rootView = rootView;
    this.addTimeButton = addTimeButton;
    this.subTimeButton = subTimeButton;
    this.timeChewedText = timeChewedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidChewedDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidChewedDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_arfid_chewed_duration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidChewedDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The add button is checked first, so it is reported when it is missing, even if the others
      // are missing too.
      id = R.id.addTimeButton;
      ImageButton addTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimeButton == null) {
        break missingId;
      }

      id = R.id.subTimeButton;
      ImageButton subTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (subTimeButton == null) {
        break missingId;
      }

      id = R.id.timeChewedText;
      TextView timeChewedText = ViewBindings.findChildViewById(rootView, id);
      if (timeChewedText == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-LinearLayout root throws
      // ClassCastException only when every child was found.
      return new SectionArfidChewedDurationBinding((LinearLayout) rootView, addTimeButton,
          subTimeButton, timeChewedText);
    }
    // id holds the last assigned lookup id; for instance, a tree without timeChewedText reports
    // R.id.timeChewedText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

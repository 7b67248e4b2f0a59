/*
 * Binds the two required children of the epcot_list_entry layout, a header bar and a patient name
 * text view, to fields of an object whose root is a LinearLayout. Callers either use inflate,
 * which ends in bind, or pass an existing root to bind directly.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class EpcotListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final TextView patientName;

  private EpcotListEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerBar,
      @NonNull TextView patientName) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.patientName = patientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is this layout's root. Attaching, when asked
    // for, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.epcot_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotListEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // headerBar is looked up before patientName, so if both are missing the exception names
    // headerBar's ID.
    missingId: {
      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.patientName;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout.
      return new EpcotListEntryBinding((LinearLayout) rootView, headerBar, patientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

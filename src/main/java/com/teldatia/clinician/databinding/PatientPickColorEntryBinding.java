/*
 * Wraps the root of the patient_pick_color_entry layout in a binding that has no child fields.
 * inflate builds the view and passes it to bind, which only checks for null and casts.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientPickColorEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientPickColorEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientPickColorEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientPickColorEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.patient_pick_color_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientPickColorEntryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView", instead
    // of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any LinearLayout root is accepted. A root of another type
    // throws ClassCastException.
    return new PatientPickColorEntryBinding((LinearLayout) rootView);
  }
}

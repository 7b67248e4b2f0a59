/*
 * Keeps the root LinearLayout of the patient_checkable_entry layout. It can be made by inflating,
 * with optional attachment to a parent, or by binding an existing root; no children are looked up.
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

public final class PatientCheckableEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientCheckableEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientCheckableEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the view comes back unattached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientCheckableEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a real parent keeps its layout params, and addView attaches only
    // when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.patient_checkable_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientCheckableEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new PatientCheckableEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Holds the root LinearLayout of the patient_activity_clinical_goal_cell layout. Both inflate
 * paths end in bind, which only checks for null and casts, so getRoot is the whole interface.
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

public final class PatientActivityClinicalGoalCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientActivityClinicalGoalCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityClinicalGoalCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new view unattached, with no parent against which to resolve its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityClinicalGoalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent-derived layout params, and addView below
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.patient_activity_clinical_goal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityClinicalGoalCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientActivityClinicalGoalCellBinding((LinearLayout) rootView);
  }
}

/*
 * Keeps the root LinearLayout of the patient_activity_logging_goal_cell layout. Callers either
 * inflate it, optionally attaching it to a parent, or bind an existing root; no child views are
 * resolved.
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

public final class PatientActivityLoggingGoalCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientActivityLoggingGoalCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityLoggingGoalCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityLoggingGoalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView yields the same attached view while the parent
    // still shapes the layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.patient_activity_logging_goal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityLoggingGoalCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientActivityLoggingGoalCellBinding((LinearLayout) rootView);
  }
}

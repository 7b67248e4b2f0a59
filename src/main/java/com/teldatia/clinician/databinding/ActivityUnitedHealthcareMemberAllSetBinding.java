/*
 * Binds a layout with a RelativeLayout root: three buttons, a text view and an included patient
 * bar layout that gets its own binding. inflate builds the view tree and defers to bind, which
 * checks five child ids in a fixed order. bind returns a fully populated instance or throws for
 * the first id that has no view. All fields are final and set once in the private constructor, so
 * instances come only from bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityUnitedHealthcareMemberAllSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button nextButton;

  /**
   * Holds the included layout as a nested binding rather than a raw view, so its own children can
   * be reached through it.
   */
  @NonNull
  public final PatientBarNotAutoBinding patientBarLayout;

  @NonNull
  public final TextView topTextView;

  private ActivityUnitedHealthcareMemberAllSetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull Button doneButton, @NonNull Button nextButton,
      @NonNull PatientBarNotAutoBinding patientBarLayout, @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberAllSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberAllSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the detached root; it is attached to parent
    // only on request.
    View root = inflater.inflate(R.layout.activity_united_healthcare_member_all_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberAllSetBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id gets reported: with closeButton and doneButton present
    // but nextButton absent, id ends as R.id.nextButton, and its resource name goes into the
    // exception message.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included root is handed to its own bind, which checks its inner views; a failure there
      // is thrown before topTextView is even looked up.
      PatientBarNotAutoBinding patientBarLayout = PatientBarNotAutoBinding.bind(patient_bar_layout);

      id = R.id.topTextView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      return new ActivityUnitedHealthcareMemberAllSetBinding((RelativeLayout) rootView, closeButton,
          doneButton, nextButton, patientBarLayout, topTextView);
    }
    // Turns the numeric id into its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

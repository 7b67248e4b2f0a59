/*
 * Binds the activity_patient_onboarding_assign_homework layout. It holds an info text, a list, a
 * next button and a toolBar container, plus the included patient bar, throbber and toolbar layouts
 * as nested bindings. bind looks up all seven ids in order, wrapping each include when it is
 * found, and throws a NullPointerException naming the first id it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityPatientOnboardingAssignHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * toolBar and toolbarLayout are separate: toolBar is a LinearLayout found by the toolBar id,
   * while toolbarLayout is the ToolbarBinding of the include found by toolbar_layout.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityPatientOnboardingAssignHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoText, @NonNull ListView listView, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.listView = listView;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientOnboardingAssignHomeworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for addView. The root is attached before
   * bind, so a bind failure leaves it in parent.
   */
  @NonNull
  public static ActivityPatientOnboardingAssignHomeworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_patient_onboarding_assign_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientOnboardingAssignHomeworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept in "id" for the error message.
    int id;
    // Lookups follow the order written. If nextButton and toolBar are both missing, the exception
    // names nextButton, since the block is left at the first failure.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind runs as soon as the include is found and may itself throw if that
      // layout's views are missing, before throbber_layout is even checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped last, after toolBar has already been resolved.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all seven lookups succeeded; the cast assumes the layout's root element
      // is a RelativeLayout.
      return new ActivityPatientOnboardingAssignHomeworkBinding((RelativeLayout) rootView, infoText,
          listView, nextButton, binding_patientBarLayout, binding_throbberLayout, toolBar,
          binding_toolbarLayout);
    }
    // Converts the int left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

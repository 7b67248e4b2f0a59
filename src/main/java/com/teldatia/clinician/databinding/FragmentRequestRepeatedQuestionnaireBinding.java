/*
 * Exposes the fragment_request_repeated_questionnaire layout as typed fields. The form has two
 * EditText inputs, a SegmentedGroup holding the days, weeks and months RadioButtons, a done
 * button, and two included layouts. bind checks eleven children in one fixed order and fails on
 * the first one missing. The patient bar and toolbar are found as plain Views and wrapped by their
 * own binding classes' bind methods, so this binding exposes them as nested bindings rather than
 * as raw views. Both inflate overloads end in bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentRequestRepeatedQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton days;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView howManyTimes;

  @NonNull
  public final TextView howOften;

  @NonNull
  public final RadioButton months;

  @NonNull
  public final EditText oftenEdit;

  @NonNull
  public final SegmentedGroup oftenSelector;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final EditText timesEdit;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton weeks;

  private FragmentRequestRepeatedQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton days, @NonNull Button doneButton, @NonNull TextView howManyTimes,
      @NonNull TextView howOften, @NonNull RadioButton months, @NonNull EditText oftenEdit,
      @NonNull SegmentedGroup oftenSelector, @NonNull PatientBarBinding patientBarLayout,
      @NonNull EditText timesEdit, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioButton weeks) {
    this.rootView = rootView;
    this.days = days;
    this.doneButton = doneButton;
    this.howManyTimes = howManyTimes;
    this.howOften = howOften;
    this.months = months;
    this.oftenEdit = oftenEdit;
    this.oftenSelector = oftenSelector;
    this.patientBarLayout = patientBarLayout;
    this.timesEdit = timesEdit;
    this.toolbarLayout = toolbarLayout;
    this.weeks = weeks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestRepeatedQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestRepeatedQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; if attachToParent is true, parent must not be
    // null for the addView below.
    View root = inflater.inflate(R.layout.fragment_request_repeated_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestRepeatedQuestionnaireBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run alphabetically by field, not by position in the layout, so when several views
    // are missing, the error names the first one in this order. For example, with both days and
    // weeks absent, id ends as R.id.days.
    missingId: {
      id = R.id.days;
      RadioButton days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.how_many_times;
      TextView howManyTimes = ViewBindings.findChildViewById(rootView, id);
      if (howManyTimes == null) {
        break missingId;
      }

      id = R.id.how_often;
      TextView howOften = ViewBindings.findChildViewById(rootView, id);
      if (howOften == null) {
        break missingId;
      }

      id = R.id.months;
      RadioButton months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      id = R.id.often_edit;
      EditText oftenEdit = ViewBindings.findChildViewById(rootView, id);
      if (oftenEdit == null) {
        break missingId;
      }

      id = R.id.often_selector;
      SegmentedGroup oftenSelector = ViewBindings.findChildViewById(rootView, id);
      if (oftenSelector == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // The included patient bar is fetched as a plain View because only its root is needed; its
      // own children are resolved by PatientBarBinding.bind on the next step.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind runs before timesEdit and the later views are checked, so any
      // failure inside it surfaces before those views are looked up.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.times_edit;
      EditText timesEdit = ViewBindings.findChildViewById(rootView, id);
      if (timesEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Like the patient bar, the toolbar include is found by its include id and then wrapped by
      // ToolbarBinding.bind, which becomes the toolbarLayout field.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.weeks;
      RadioButton weeks = ViewBindings.findChildViewById(rootView, id);
      if (weeks == null) {
        break missingId;
      }

      // All eleven lookups succeeded at this point; the nested bindings, not the raw include
      // views, are passed, and the root must be a LinearLayout for the cast.
      return new FragmentRequestRepeatedQuestionnaireBinding((LinearLayout) rootView, days,
          doneButton, howManyTimes, howOften, months, oftenEdit, oftenSelector,
          binding_patientBarLayout, timesEdit, binding_toolbarLayout, weeks);
    }
    // Only reached through a break, so id names a view that findChildViewById could not find under
    // rootView; its resource name completes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

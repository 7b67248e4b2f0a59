/*
 * Gives typed access to the views of the add-supplement screen layout, with the patient bar,
 * throbber and toolbar includes held as their own binding objects. inflate creates the layout and
 * passes it to bind. bind finds each of the 13 required views under the root, throws
 * NullPointerException naming the first one it cannot find, and otherwise passes them all to the
 * private constructor. The resulting object is read-only, with its root returned as a
 * ConstraintLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddSupplementBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clinicianNameText;

  @NonNull
  public final RadioButton completed;

  @NonNull
  public final SegmentedGroup completedSelector;

  @NonNull
  public final TextView completedText;

  /**
   * Binding object for the included patient bar; the bar's children are fields of that binding,
   * not of this class.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final SegmentedGroup percentageSelector;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final RadioButton refused;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after confirming every view exists, so no field is ever null.
   */
  private FragmentAddSupplementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clinicianNameText, @NonNull RadioButton completed,
      @NonNull SegmentedGroup completedSelector, @NonNull TextView completedText,
      @NonNull PatientBarBinding patientBarLayout, @NonNull SegmentedGroup percentageSelector,
      @NonNull TextView percentageText, @NonNull RadioButton refused, @NonNull Button saveButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull Button timeButton,
      @NonNull TextView timeText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.clinicianNameText = clinicianNameText;
    this.completed = completed;
    this.completedSelector = completedSelector;
    this.completedText = completedText;
    this.patientBarLayout = patientBarLayout;
    this.percentageSelector = percentageSelector;
    this.percentageText = percentageText;
    this.refused = refused;
    this.saveButton = saveButton;
    this.throbberLayout = throbberLayout;
    this.timeButton = timeButton;
    this.timeText = timeText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSupplementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params for the root; attaching happens in
    // the next step, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_add_supplement, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSupplementBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, then breaks to the code after the block on null, so id
    // names the first absent view in lookup order.
    missingId: {
      id = R.id.clinician_name_text;
      TextView clinicianNameText = ViewBindings.findChildViewById(rootView, id);
      if (clinicianNameText == null) {
        break missingId;
      }

      id = R.id.completed;
      RadioButton completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.completed_selector;
      SegmentedGroup completedSelector = ViewBindings.findChildViewById(rootView, id);
      if (completedSelector == null) {
        break missingId;
      }

      id = R.id.completed_text;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Fetched as a plain View, then wrapped by PatientBarBinding.bind, which resolves the bar's
      // own child views.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.percentage_selector;
      SegmentedGroup percentageSelector = ViewBindings.findChildViewById(rootView, id);
      if (percentageSelector == null) {
        break missingId;
      }

      id = R.id.percentage_text;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.refused;
      RadioButton refused = ViewBindings.findChildViewById(rootView, id);
      if (refused == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.time_button;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a ConstraintLayout; passing another root type to bind
      // throws ClassCastException here.
      return new FragmentAddSupplementBinding((ConstraintLayout) rootView, clinicianNameText,
          completed, completedSelector, completedText, binding_patientBarLayout,
          percentageSelector, percentageText, refused, saveButton, binding_throbberLayout,
          timeButton, timeText, binding_toolbarLayout);
    }
    // Reached only by a break. For example, a missing save_button yields "Missing required view
    // with ID: " followed by a resource name ending in ":id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

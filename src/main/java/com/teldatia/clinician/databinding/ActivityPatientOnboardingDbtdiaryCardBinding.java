/*
 * Ties the views of the activity_patient_onboarding_dbtdiary_card layout to typed fields, so
 * callers reach them without their own id lookups. Either inflate method builds the view tree and
 * hands its root to bind. bind finds each required view by id and wraps the three included
 * subtrees in their own binding objects before it calls the private constructor. Because bind is
 * the only path to the constructor and rejects any absent view with a NullPointerException, every
 * field of a returned instance is set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityPatientOnboardingDbtdiaryCardBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it receives to RelativeLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the id of the same name, and being final it
   * keeps pointing at that same view for the binding's whole life.
   */
  @NonNull
  public final CheckBox checkbox10am;

  @NonNull
  public final CheckBox checkbox11am;

  @NonNull
  public final CheckBox checkbox3pm;

  @NonNull
  public final CheckBox checkbox5pm;

  @NonNull
  public final CheckBox checkbox9pm;

  @NonNull
  public final CheckBox checkboxNoon;

  @NonNull
  public final LinearLayout configureContainer;

  @NonNull
  public final CheckBox dontAskAgainCheckbox;

  /**
   * The segmented group and its two radio buttons are each searched from the root rather than from
   * the group, so all three are stored as separate fields.
   */
  @NonNull
  public final SegmentedGroup enableDisableSegmented;

  @NonNull
  public final RadioButton enableDisableSegmentedDisabled;

  @NonNull
  public final RadioButton enableDisableSegmentedEnabled;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout loggingGoalsContainer;

  @NonNull
  public final Button nextButton;

  /**
   * Holds the binding of the subtree under patient_bar_layout rather than the view itself;
   * throbberLayout and toolbarLayout below work the same way.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView reminderInfoText;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind, which has already checked every argument against null, is the only way to
   * build an instance; the constructor only stores its arguments.
   */
  private ActivityPatientOnboardingDbtdiaryCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox10am, @NonNull CheckBox checkbox11am,
      @NonNull CheckBox checkbox3pm, @NonNull CheckBox checkbox5pm,
      @NonNull CheckBox checkbox9pm, @NonNull CheckBox checkboxNoon,
      @NonNull LinearLayout configureContainer, @NonNull CheckBox dontAskAgainCheckbox,
      @NonNull SegmentedGroup enableDisableSegmented,
      @NonNull RadioButton enableDisableSegmentedDisabled,
      @NonNull RadioButton enableDisableSegmentedEnabled, @NonNull TextView infoText,
      @NonNull LinearLayout loggingGoalsContainer, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView reminderInfoText,
      @NonNull ThrobberBinding throbberLayout, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkbox10am = checkbox10am;
    this.checkbox11am = checkbox11am;
    this.checkbox3pm = checkbox3pm;
    this.checkbox5pm = checkbox5pm;
    this.checkbox9pm = checkbox9pm;
    this.checkboxNoon = checkboxNoon;
    this.configureContainer = configureContainer;
    this.dontAskAgainCheckbox = dontAskAgainCheckbox;
    this.enableDisableSegmented = enableDisableSegmented;
    this.enableDisableSegmentedDisabled = enableDisableSegmentedDisabled;
    this.enableDisableSegmentedEnabled = enableDisableSegmentedEnabled;
    this.infoText = infoText;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.reminderInfoText = reminderInfoText;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same root object on every call, already typed as RelativeLayout so no cast is
   * needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and takes no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityPatientOnboardingDbtdiaryCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityPatientOnboardingDbtdiaryCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent, while a non-null parent still supplies layout parameters; the attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_patient_onboarding_dbtdiary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown once the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPatientOnboardingDbtdiaryCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first id not found, so when several views are
    // absent only the earliest one in this order is reported.
    missingId: {
      id = R.id.checkbox10am;
      // findChildViewById searches the descendants of rootView for the id; a found view of the
      // wrong type fails this assignment with a ClassCastException.
      CheckBox checkbox10am = ViewBindings.findChildViewById(rootView, id);
      if (checkbox10am == null) {
        break missingId;
      }

      id = R.id.checkbox11am;
      CheckBox checkbox11am = ViewBindings.findChildViewById(rootView, id);
      if (checkbox11am == null) {
        break missingId;
      }

      id = R.id.checkbox3pm;
      CheckBox checkbox3pm = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3pm == null) {
        break missingId;
      }

      id = R.id.checkbox5pm;
      CheckBox checkbox5pm = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5pm == null) {
        break missingId;
      }

      id = R.id.checkbox9pm;
      CheckBox checkbox9pm = ViewBindings.findChildViewById(rootView, id);
      if (checkbox9pm == null) {
        break missingId;
      }

      id = R.id.checkboxNoon;
      CheckBox checkboxNoon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoon == null) {
        break missingId;
      }

      id = R.id.configureContainer;
      LinearLayout configureContainer = ViewBindings.findChildViewById(rootView, id);
      if (configureContainer == null) {
        break missingId;
      }

      id = R.id.dontAskAgainCheckbox;
      CheckBox dontAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontAskAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.enableDisableSegmented;
      SegmentedGroup enableDisableSegmented = ViewBindings.findChildViewById(rootView, id);
      if (enableDisableSegmented == null) {
        break missingId;
      }

      id = R.id.enableDisableSegmented_disabled;
      RadioButton enableDisableSegmentedDisabled = ViewBindings.findChildViewById(rootView, id);
      if (enableDisableSegmentedDisabled == null) {
        break missingId;
      }

      id = R.id.enableDisableSegmented_enabled;
      RadioButton enableDisableSegmentedEnabled = ViewBindings.findChildViewById(rootView, id);
      if (enableDisableSegmentedEnabled == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loggingGoalsContainer;
      LinearLayout loggingGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggingGoalsContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // An included layout is looked up only as a plain View and then handed to
      // PatientBarBinding.bind, and the binding that call returns is what gets stored.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.reminderInfoText;
      TextView reminderInfoText = ViewBindings.findChildViewById(rootView, id);
      if (reminderInfoText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all 19 lookups found a view; the cast to RelativeLayout is the last
      // check before construction.
      return new ActivityPatientOnboardingDbtdiaryCardBinding((RelativeLayout) rootView,
          checkbox10am, checkbox11am, checkbox3pm, checkbox5pm, checkbox9pm, checkboxNoon,
          configureContainer, dontAskAgainCheckbox, enableDisableSegmented,
          enableDisableSegmentedDisabled, enableDisableSegmentedEnabled, infoText,
          loggingGoalsContainer, nextButton, binding_patientBarLayout, reminderInfoText,
          binding_throbberLayout, toolBar, binding_toolbarLayout);
    }
    // Turns the id left by the failed lookup into its full resource name; if checkboxNoon is
    // absent, the first five checkboxes are found, id holds R.id.checkboxNoon, and the message
    // ends with a name of the form package:id/checkboxNoon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

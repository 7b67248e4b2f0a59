/*
 * Holds typed references to every view the add_clinical_goal layout needs, so callers read fields
 * instead of searching the view tree themselves. Both inflate overloads parse the layout and pass
 * the new tree to bind. bind looks up each required child by id in a fixed order and wraps the
 * three included sub-layouts in their own binding objects. It then hands everything to the private
 * constructor. If any view is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id, so an existing binding always has all twenty-five public
 * fields set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class AddClinicalGoalBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout editNavBar;

  /**
   * Group and its two radio buttons are separate lookups by id, so the buttons bind as long as
   * their ids exist anywhere under the root.
   */
  @NonNull
  public final SegmentedGroup enableRemindersYesNo;

  @NonNull
  public final RadioButton enableRemindersYesNoNo;

  @NonNull
  public final RadioButton enableRemindersYesNoYes;

  @NonNull
  public final MaterialEditText goalDescriptionEdit;

  @NonNull
  public final MaterialEditText goalNameEdit;

  @NonNull
  public final LinearLayout onOffSection;

  /**
   * Typed binding for an included sub-layout rather than a raw View, so that layout's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TimePicker reminderTimePicker;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectDays;

  @NonNull
  public final LinearLayout step1Container;

  @NonNull
  public final LinearLayout step2Container;

  @NonNull
  public final LinearLayout step3Container;

  /**
   * The group and its three radio buttons below are each resolved independently, like the reminder
   * group above.
   */
  @NonNull
  public final SegmentedGroup stepsSelector;

  @NonNull
  public final RadioButton stepsSelector1;

  @NonNull
  public final RadioButton stepsSelector2;

  @NonNull
  public final RadioButton stepsSelector3;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The field type follows the view class in the layout, not the name: bind assigns this id to a
   * ListView.
   */
  @NonNull
  public final ListView useTemplateListButton;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument has already passed its
   * null check and is stored here unchecked.
   */
  private AddClinicalGoalBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout calendar,
      @NonNull Button deleteButton, @NonNull LinearLayout editNavBar,
      @NonNull SegmentedGroup enableRemindersYesNo, @NonNull RadioButton enableRemindersYesNoNo,
      @NonNull RadioButton enableRemindersYesNoYes, @NonNull MaterialEditText goalDescriptionEdit,
      @NonNull MaterialEditText goalNameEdit, @NonNull LinearLayout onOffSection,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TimePicker reminderTimePicker,
      @NonNull Button saveButton, @NonNull TextView selectDays, @NonNull LinearLayout step1Container,
      @NonNull LinearLayout step2Container, @NonNull LinearLayout step3Container,
      @NonNull SegmentedGroup stepsSelector, @NonNull RadioButton stepsSelector1,
      @NonNull RadioButton stepsSelector2, @NonNull RadioButton stepsSelector3,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ListView useTemplateListButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.autotext = autotext;
    this.calendar = calendar;
    this.deleteButton = deleteButton;
    this.editNavBar = editNavBar;
    this.enableRemindersYesNo = enableRemindersYesNo;
    this.enableRemindersYesNoNo = enableRemindersYesNoNo;
    this.enableRemindersYesNoYes = enableRemindersYesNoYes;
    this.goalDescriptionEdit = goalDescriptionEdit;
    this.goalNameEdit = goalNameEdit;
    this.onOffSection = onOffSection;
    this.patientBarLayout = patientBarLayout;
    this.reminderTimePicker = reminderTimePicker;
    this.saveButton = saveButton;
    this.selectDays = selectDays;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.step3Container = step3Container;
    this.stepsSelector = stepsSelector;
    this.stepsSelector1 = stepsSelector1;
    this.stepsSelector2 = stepsSelector2;
    this.stepsSelector3 = stepsSelector3;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.useTemplateListButton = useTemplateListButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClinicalGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClinicalGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching LayoutParams; attachToRoot
    // stays false and attaching is done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_clinical_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the lookups see the same subtree in both cases.
    return bind(root);
  }

  @NonNull
  public static AddClinicalGoalBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // The first failure wins: if addButton and saveButton were both missing, the exception names
    // addButton only, because it is checked first.
    missingId: {
      id = R.id.addButton;
      // findChildViewById is generic, so the result is cast to Button at this assignment; a view
      // with this id but of another class throws ClassCastException here instead of yielding null.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editNavBar;
      LinearLayout editNavBar = ViewBindings.findChildViewById(rootView, id);
      if (editNavBar == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo;
      SegmentedGroup enableRemindersYesNo = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersYesNo == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo_No;
      RadioButton enableRemindersYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersYesNoNo == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo_Yes;
      RadioButton enableRemindersYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersYesNoYes == null) {
        break missingId;
      }

      id = R.id.goalDescriptionEdit;
      MaterialEditText goalDescriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (goalDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.goalNameEdit;
      MaterialEditText goalNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (goalNameEdit == null) {
        break missingId;
      }

      id = R.id.onOffSection;
      LinearLayout onOffSection = ViewBindings.findChildViewById(rootView, id);
      if (onOffSection == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are found as plain View by the include's id, since their concrete class
      // is not needed here.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The sub-binding resolves the patient bar's own children inside this subtree only.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.reminderTimePicker;
      TimePicker reminderTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimePicker == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_days;
      TextView selectDays = ViewBindings.findChildViewById(rootView, id);
      if (selectDays == null) {
        break missingId;
      }

      id = R.id.step1Container;
      LinearLayout step1Container = ViewBindings.findChildViewById(rootView, id);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.step2Container;
      LinearLayout step2Container = ViewBindings.findChildViewById(rootView, id);
      if (step2Container == null) {
        break missingId;
      }

      id = R.id.step3Container;
      LinearLayout step3Container = ViewBindings.findChildViewById(rootView, id);
      if (step3Container == null) {
        break missingId;
      }

      id = R.id.stepsSelector;
      SegmentedGroup stepsSelector = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector == null) {
        break missingId;
      }

      id = R.id.stepsSelector_1;
      RadioButton stepsSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector1 == null) {
        break missingId;
      }

      id = R.id.stepsSelector_2;
      RadioButton stepsSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector2 == null) {
        break missingId;
      }

      id = R.id.stepsSelector_3;
      RadioButton stepsSelector3 = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector3 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Same pattern as the patient bar: the throbber's include is found first, then wrapped in
      // its own binding.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // The toolbar include is bound last among the three sub-layouts, so a missing toolbar is
      // reported only if every earlier id was found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.useTemplateListButton;
      // Last lookup; reaching the return below means all twenty-five views were found.
      ListView useTemplateListButton = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateListButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root class throws
      // ClassCastException here even though every child was found.
      return new AddClinicalGoalBinding((RelativeLayout) rootView, addButton, autotext, calendar,
          deleteButton, editNavBar, enableRemindersYesNo, enableRemindersYesNoNo,
          enableRemindersYesNoYes, goalDescriptionEdit, goalNameEdit, onOffSection,
          binding_patientBarLayout, reminderTimePicker, saveButton, selectDays, step1Container,
          step2Container, step3Container, stepsSelector, stepsSelector1, stepsSelector2,
          stepsSelector3, binding_throbberLayout, binding_toolbarLayout, useTemplateListButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing saveButton produces "Missing required view with ID: …:id/saveButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

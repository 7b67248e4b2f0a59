/*
 * Wraps the views of the activity_configure_dbtdiary_cards layout in one object, so callers reach
 * each widget through a typed field instead of repeated id lookups. Either inflate overload
 * inflates the layout and passes the new root to bind. bind finds every required child by id,
 * wraps the three included sub-layouts (patient bar, throbber, toolbar) in their own binding
 * types, and only then calls the private constructor. An instance therefore exists only when every
 * lookup succeeded, and each public field is final and set exactly once.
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

public final class ActivityConfigureDbtdiaryCardsBinding implements ViewBinding {
  /**
   * This is the inflated root itself. It is kept private and handed out by getRoot, and the cast
   * in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allowCopingSkillsCheckbox;

  @NonNull
  public final CheckBox allowThoughtLogsCheckbox;

  @NonNull
  public final Button behaviorsButton;

  /**
   * The six time checkboxes are separate fields with no grouping in this class, so any rule
   * linking them has to be kept by the code that reads them.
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
  public final Button doneButton;

  @NonNull
  public final SegmentedGroup enableDisableSegmented;

  /**
   * Both choices are looked up directly from rootView rather than through enableDisableSegmented,
   * so each is its own field. Their ids keep an underscore (enableDisableSegmented_disabled /
   * _enabled) that the field names drop, so search the layout by the id.
   */
  @NonNull
  public final RadioButton enableDisableSegmentedDisabled;

  @NonNull
  public final RadioButton enableDisableSegmentedEnabled;

  @NonNull
  public final Button feelingsButton;

  @NonNull
  public final TextView infoText;

  /**
   * This field holds a nested binding, not a View. bind finds the include's root and wraps it with
   * PatientBarBinding.bind, so its children are reached as fields of patientBarLayout.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView reminderInfoText;

  @NonNull
  public final Button skillsButton;

  /**
   * Here the throbber is bound from R.id.throbber, while ActivityCustomLogQuestionBinding binds
   * the same ThrobberBinding type from R.id.throbber_layout, so code moving between screens must
   * use each class's own field name.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores each
   * argument as given, without checks, and relies on bind having already ruled out missing views.
   */
  private ActivityConfigureDbtdiaryCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox allowCopingSkillsCheckbox, @NonNull CheckBox allowThoughtLogsCheckbox,
      @NonNull Button behaviorsButton, @NonNull CheckBox checkbox10am,
      @NonNull CheckBox checkbox11am, @NonNull CheckBox checkbox3pm, @NonNull CheckBox checkbox5pm,
      @NonNull CheckBox checkbox9pm, @NonNull CheckBox checkboxNoon,
      @NonNull LinearLayout configureContainer, @NonNull Button doneButton,
      @NonNull SegmentedGroup enableDisableSegmented,
      @NonNull RadioButton enableDisableSegmentedDisabled,
      @NonNull RadioButton enableDisableSegmentedEnabled, @NonNull Button feelingsButton,
      @NonNull TextView infoText, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView reminderInfoText, @NonNull Button skillsButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.allowCopingSkillsCheckbox = allowCopingSkillsCheckbox;
    this.allowThoughtLogsCheckbox = allowThoughtLogsCheckbox;
    this.behaviorsButton = behaviorsButton;
    this.checkbox10am = checkbox10am;
    this.checkbox11am = checkbox11am;
    this.checkbox3pm = checkbox3pm;
    this.checkbox5pm = checkbox5pm;
    this.checkbox9pm = checkbox9pm;
    this.checkboxNoon = checkboxNoon;
    this.configureContainer = configureContainer;
    this.doneButton = doneButton;
    this.enableDisableSegmented = enableDisableSegmented;
    this.enableDisableSegmentedDisabled = enableDisableSegmentedDisabled;
    this.enableDisableSegmentedEnabled = enableDisableSegmentedEnabled;
    this.feelingsButton = feelingsButton;
    this.infoText = infoText;
    this.patientBarLayout = patientBarLayout;
    this.reminderInfoText = reminderInfoText;
    this.skillsButton = skillsButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from. The root's
   * layout_ attributes take effect only once the root is added to some parent.
   */
  @NonNull
  public static ActivityConfigureDbtdiaryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams. Attaching is done by
    // hand below, so bind always receives this layout's own root rather than the parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_configure_dbtdiary_cards, parent, false);
    // If attachToParent is true, parent must be non-null; with a null parent, parent.addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and the first null leaves the block. For example, if both
    // checkbox3pm and doneButton were missing, the message would name checkbox3pm only.
    missingId: {
      id = R.id.allowCopingSkillsCheckbox;
      // findChildViewById searches the views below rootView. A root whose own id matched would
      // therefore not count.
      CheckBox allowCopingSkillsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allowCopingSkillsCheckbox == null) {
        break missingId;
      }

      id = R.id.allowThoughtLogsCheckbox;
      CheckBox allowThoughtLogsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allowThoughtLogsCheckbox == null) {
        break missingId;
      }

      id = R.id.behaviorsButton;
      Button behaviorsButton = ViewBindings.findChildViewById(rootView, id);
      if (behaviorsButton == null) {
        break missingId;
      }

      id = R.id.checkbox10am;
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

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      id = R.id.feelingsButton;
      Button feelingsButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The include is wrapped right after its root is found. If PatientBarBinding.bind throws,
      // none of the lookups after it run.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.reminderInfoText;
      TextView reminderInfoText = ViewBindings.findChildViewById(rootView, id);
      if (reminderInfoText == null) {
        break missingId;
      }

      id = R.id.skillsButton;
      Button skillsButton = ViewBindings.findChildViewById(rootView, id);
      if (skillsButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout's root is a RelativeLayout. A different root type passed to
      // bind fails here with ClassCastException, even after every lookup has succeeded.
      return new ActivityConfigureDbtdiaryCardsBinding((RelativeLayout) rootView,
          allowCopingSkillsCheckbox, allowThoughtLogsCheckbox, behaviorsButton, checkbox10am,
          checkbox11am, checkbox3pm, checkbox5pm, checkbox9pm, checkboxNoon, configureContainer,
          doneButton, enableDisableSegmented, enableDisableSegmentedDisabled,
          enableDisableSegmentedEnabled, feelingsButton, infoText, binding_patientBarLayout,
          reminderInfoText, skillsButton, binding_throbber, binding_toolbarLayout);
    }
    // This line is reached only through a break. id still holds the id whose lookup came back
    // null, and getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

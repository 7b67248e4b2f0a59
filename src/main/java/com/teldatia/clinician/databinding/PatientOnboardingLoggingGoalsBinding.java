/*
 * Gives typed access to the views of the patient_onboarding_logging_goals layout: headings, a
 * history area, a next button, a toolbar and three included sub-layouts. It also exposes four
 * segmented option groups, weekday and weekend main meals and snacks, each with five radio
 * buttons. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required view by id, wraps the included sub-layouts in their own binding objects and builds the
 * instance through the private constructor. If any view is missing it throws instead, naming the
 * first id it could not find, so a returned instance always has every field populated.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class PatientOnboardingLoggingGoalsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it is given to that type; any other root
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container separate from changeHistoryList below; each is looked up by its own id, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout changeHistoryContainer;

  @NonNull
  public final LinearLayout changeHistoryList;

  @NonNull
  public final TextView heading1;

  @NonNull
  public final TextView heading2;

  @NonNull
  public final LinearLayout historyListHeader;

  @NonNull
  public final LinearLayout loggingGoalsContainer;

  @NonNull
  public final Button nextButton;

  /**
   * Included sub-layouts are stored as their own binding objects, not as raw views, so their
   * children are reached through these objects.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The group and each of its buttons are bound as separate fields that refer to the same view
   * tree, so a caller can read the group's state or reach one button directly.
   */
  @NonNull
  public final SegmentedGroup weekdayMainMealOpts;

  /**
   * Main-meal buttons are numbered 1 to 5, while the snack buttons further down are numbered 0 to
   * 4; code that maps a selection to a number must use the matching range.
   */
  @NonNull
  public final RadioButton weekdayMainMealOpts1;

  @NonNull
  public final RadioButton weekdayMainMealOpts2;

  @NonNull
  public final RadioButton weekdayMainMealOpts3;

  @NonNull
  public final RadioButton weekdayMainMealOpts4;

  @NonNull
  public final RadioButton weekdayMainMealOpts5;

  /**
   * Snack options start at 0, so weekdaySnackOpts0 is the first of five buttons and
   * weekdaySnackOpts4 the last.
   */
  @NonNull
  public final SegmentedGroup weekdaySnackOpts;

  @NonNull
  public final RadioButton weekdaySnackOpts0;

  @NonNull
  public final RadioButton weekdaySnackOpts1;

  @NonNull
  public final RadioButton weekdaySnackOpts2;

  @NonNull
  public final RadioButton weekdaySnackOpts3;

  @NonNull
  public final RadioButton weekdaySnackOpts4;

  /**
   * The weekend groups repeat the weekday structure: a main-meal group with buttons 1 to 5 and a
   * snack group with buttons 0 to 4.
   */
  @NonNull
  public final SegmentedGroup weekendMainMealOpts;

  @NonNull
  public final RadioButton weekendMainMealOpts1;

  @NonNull
  public final RadioButton weekendMainMealOpts2;

  @NonNull
  public final RadioButton weekendMainMealOpts3;

  @NonNull
  public final RadioButton weekendMainMealOpts4;

  @NonNull
  public final RadioButton weekendMainMealOpts5;

  @NonNull
  public final SegmentedGroup weekendSnackOpts;

  @NonNull
  public final RadioButton weekendSnackOpts0;

  @NonNull
  public final RadioButton weekendSnackOpts1;

  @NonNull
  public final RadioButton weekendSnackOpts2;

  @NonNull
  public final RadioButton weekendSnackOpts3;

  @NonNull
  public final RadioButton weekendSnackOpts4;

  /**
   * Takes 36 views: the root, eleven layout views and bindings, four option groups and twenty
   * radio buttons. Many parameters share the type RadioButton, so a wrong argument order compiles
   * without error and silently swaps buttons; the order must match the call at the end of bind.
   */
  private PatientOnboardingLoggingGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeHistoryContainer, @NonNull LinearLayout changeHistoryList,
      @NonNull TextView heading1, @NonNull TextView heading2,
      @NonNull LinearLayout historyListHeader, @NonNull LinearLayout loggingGoalsContainer,
      @NonNull Button nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout, @NonNull SegmentedGroup weekdayMainMealOpts,
      @NonNull RadioButton weekdayMainMealOpts1, @NonNull RadioButton weekdayMainMealOpts2,
      @NonNull RadioButton weekdayMainMealOpts3, @NonNull RadioButton weekdayMainMealOpts4,
      @NonNull RadioButton weekdayMainMealOpts5, @NonNull SegmentedGroup weekdaySnackOpts,
      @NonNull RadioButton weekdaySnackOpts0, @NonNull RadioButton weekdaySnackOpts1,
      @NonNull RadioButton weekdaySnackOpts2, @NonNull RadioButton weekdaySnackOpts3,
      @NonNull RadioButton weekdaySnackOpts4, @NonNull SegmentedGroup weekendMainMealOpts,
      @NonNull RadioButton weekendMainMealOpts1, @NonNull RadioButton weekendMainMealOpts2,
      @NonNull RadioButton weekendMainMealOpts3, @NonNull RadioButton weekendMainMealOpts4,
      @NonNull RadioButton weekendMainMealOpts5, @NonNull SegmentedGroup weekendSnackOpts,
      @NonNull RadioButton weekendSnackOpts0, @NonNull RadioButton weekendSnackOpts1,
      @NonNull RadioButton weekendSnackOpts2, @NonNull RadioButton weekendSnackOpts3,
      @NonNull RadioButton weekendSnackOpts4) {
    this.rootView = rootView;
    this.changeHistoryContainer = changeHistoryContainer;
    this.changeHistoryList = changeHistoryList;
    this.heading1 = heading1;
    this.heading2 = heading2;
    this.historyListHeader = historyListHeader;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.weekdayMainMealOpts = weekdayMainMealOpts;
    this.weekdayMainMealOpts1 = weekdayMainMealOpts1;
    this.weekdayMainMealOpts2 = weekdayMainMealOpts2;
    this.weekdayMainMealOpts3 = weekdayMainMealOpts3;
    this.weekdayMainMealOpts4 = weekdayMainMealOpts4;
    this.weekdayMainMealOpts5 = weekdayMainMealOpts5;
    this.weekdaySnackOpts = weekdaySnackOpts;
    this.weekdaySnackOpts0 = weekdaySnackOpts0;
    this.weekdaySnackOpts1 = weekdaySnackOpts1;
    this.weekdaySnackOpts2 = weekdaySnackOpts2;
    this.weekdaySnackOpts3 = weekdaySnackOpts3;
    this.weekdaySnackOpts4 = weekdaySnackOpts4;
    this.weekendMainMealOpts = weekendMainMealOpts;
    this.weekendMainMealOpts1 = weekendMainMealOpts1;
    this.weekendMainMealOpts2 = weekendMainMealOpts2;
    this.weekendMainMealOpts3 = weekendMainMealOpts3;
    this.weekendMainMealOpts4 = weekendMainMealOpts4;
    this.weekendMainMealOpts5 = weekendMainMealOpts5;
    this.weekendSnackOpts = weekendSnackOpts;
    this.weekendSnackOpts0 = weekendSnackOpts0;
    this.weekendSnackOpts1 = weekendSnackOpts1;
    this.weekendSnackOpts2 = weekendSnackOpts2;
    this.weekendSnackOpts3 = weekendSnackOpts3;
    this.weekendSnackOpts4 = weekendSnackOpts4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so it can be added to a parent or set as
    // content.
    return rootView;
  }

  @NonNull
  public static PatientOnboardingLoggingGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the inflater ignores the layout_* attributes on the root
    // element, since no parent exists to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingLoggingGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, so bind receives the view it
    // casts; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.patient_onboarding_logging_goals, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingLoggingGoalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so a break leaves the block with the id of the view
    // that was not found. Lookups run in a fixed order and only the first missing id is reported;
    // for example, if heading2 and nextButton were both absent, the message would name heading2.
    missingId: {
      // Each lookup searches the views below rootView, not rootView itself, so a view's exact
      // nesting does not matter as long as it is inside this layout.
      id = R.id.changeHistoryContainer;
      LinearLayout changeHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryContainer == null) {
        break missingId;
      }

      id = R.id.changeHistoryList;
      LinearLayout changeHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryList == null) {
        break missingId;
      }

      id = R.id.heading1;
      TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.heading2;
      TextView heading2 = ViewBindings.findChildViewById(rootView, id);
      if (heading2 == null) {
        break missingId;
      }

      id = R.id.historyListHeader;
      LinearLayout historyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyListHeader == null) {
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

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The included view is bound only after the null check, so the nested binding never receives
      // null.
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The group is found by its own id before its buttons, and the buttons are then searched
      // from rootView, not from inside the group.
      id = R.id.weekdayMainMealOpts;
      SegmentedGroup weekdayMainMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts == null) {
        break missingId;
      }

      // The layout id uses an underscore before the number, weekdayMainMealOpts_1, while the field
      // drops it, weekdayMainMealOpts1; renaming either side means updating this mapping.
      id = R.id.weekdayMainMealOpts_1;
      RadioButton weekdayMainMealOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts1 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_2;
      RadioButton weekdayMainMealOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts2 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_3;
      RadioButton weekdayMainMealOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts3 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_4;
      RadioButton weekdayMainMealOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts4 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_5;
      RadioButton weekdayMainMealOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts5 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts;
      SegmentedGroup weekdaySnackOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts == null) {
        break missingId;
      }

      // The first snack id ends in _0, matching the 0 to 4 numbering of the snack fields.
      id = R.id.weekdaySnackOpts_0;
      RadioButton weekdaySnackOpts0 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts0 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_1;
      RadioButton weekdaySnackOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts1 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_2;
      RadioButton weekdaySnackOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts2 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_3;
      RadioButton weekdaySnackOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts3 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_4;
      RadioButton weekdaySnackOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts4 == null) {
        break missingId;
      }

      // The weekend lookups mirror the weekday ones id for id, so adding or removing an option
      // must be done in both blocks and in the constructor.
      id = R.id.weekendMainMealOpts;
      SegmentedGroup weekendMainMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_1;
      RadioButton weekendMainMealOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts1 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_2;
      RadioButton weekendMainMealOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts2 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_3;
      RadioButton weekendMainMealOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts3 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_4;
      RadioButton weekendMainMealOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts4 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_5;
      RadioButton weekendMainMealOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts5 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts;
      SegmentedGroup weekendSnackOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_0;
      RadioButton weekendSnackOpts0 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts0 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_1;
      RadioButton weekendSnackOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts1 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_2;
      RadioButton weekendSnackOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts2 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_3;
      RadioButton weekendSnackOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts3 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_4;
      RadioButton weekendSnackOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts4 == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeeded. The argument list follows the constructor's
      // parameter order exactly, and the root is cast to RelativeLayout here.
      return new PatientOnboardingLoggingGoalsBinding((RelativeLayout) rootView,
          changeHistoryContainer, changeHistoryList, heading1, heading2, historyListHeader,
          loggingGoalsContainer, nextButton, binding_patientBarLayout, binding_throbberLayout,
          toolBar, binding_toolbarLayout, weekdayMainMealOpts, weekdayMainMealOpts1,
          weekdayMainMealOpts2, weekdayMainMealOpts3, weekdayMainMealOpts4, weekdayMainMealOpts5,
          weekdaySnackOpts, weekdaySnackOpts0, weekdaySnackOpts1, weekdaySnackOpts2,
          weekdaySnackOpts3, weekdaySnackOpts4, weekendMainMealOpts, weekendMainMealOpts1,
          weekendMainMealOpts2, weekendMainMealOpts3, weekendMainMealOpts4, weekendMainMealOpts5,
          weekendSnackOpts, weekendSnackOpts0, weekendSnackOpts1, weekendSnackOpts2,
          weekendSnackOpts3, weekendSnackOpts4);
    }
    // getResourceName turns the last id tried into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

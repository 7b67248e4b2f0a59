/*
 * Maps the views of the do_not_disturb layout onto typed, final fields so that callers can reach
 * each control without looking it up themselves. Callers either call inflate, which creates the
 * layout and passes its root to bind, or call bind directly on a root that is already inflated.
 * bind looks up each required id under that root in a fixed order. It stops at the first id it
 * cannot find and throws an exception that names it. Two fields are nested bindings, built from
 * the included throbber and toolbar subtrees, and the class holds only view references.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * The constructor is private, so an instance exists only after bind has found every view; a
 * returned binding therefore has no null fields.
 */
public final class DoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View doNotDisturbBox;

  @NonNull
  public final LinearLayout enabledContent;

  @NonNull
  public final SegmentedGroup enabledSwitch;

  @NonNull
  public final RadioButton enabledSwitchOff;

  @NonNull
  public final RadioButton enabledSwitchOn;

  @NonNull
  public final TextView fridayLabel;

  @NonNull
  public final RangeSeekBar fridaySlider;

  @NonNull
  public final Button groupWeekdayTimesButton;

  @NonNull
  public final TextView mondayLabel;

  @NonNull
  public final RangeSeekBar mondaySlider;

  @NonNull
  public final View normalBox;

  @NonNull
  public final RangeSeekBar saturdaySlider;

  @NonNull
  public final Button setEachWeekdayIndividuallyButton;

  @NonNull
  public final RangeSeekBar sundaySlider;

  /**
   * Holds the binding of the throbber subtree, not the subtree's root view itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView thursdayLabel;

  @NonNull
  public final RangeSeekBar thursdaySlider;

  /**
   * Holds the binding of the toolbar subtree, not the subtree's root view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final TextView tuesdayLabel;

  @NonNull
  public final RangeSeekBar tuesdaySlider;

  @NonNull
  public final TextView wednesdayLabel;

  @NonNull
  public final RangeSeekBar wednesdaySlider;

  @NonNull
  public final TextView weekdayLabel;

  @NonNull
  public final RangeSeekBar weekdaySlider;

  /**
   * Only bind calls this, passing arguments in this exact order. A new view in the layout needs a
   * field, a parameter here and a lookup in bind, all three kept in step.
   */
  private DoNotDisturbBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull View doNotDisturbBox,
      @NonNull LinearLayout enabledContent, @NonNull SegmentedGroup enabledSwitch,
      @NonNull RadioButton enabledSwitchOff, @NonNull RadioButton enabledSwitchOn,
      @NonNull TextView fridayLabel, @NonNull RangeSeekBar fridaySlider,
      @NonNull Button groupWeekdayTimesButton, @NonNull TextView mondayLabel,
      @NonNull RangeSeekBar mondaySlider, @NonNull View normalBox,
      @NonNull RangeSeekBar saturdaySlider, @NonNull Button setEachWeekdayIndividuallyButton,
      @NonNull RangeSeekBar sundaySlider, @NonNull ThrobberBinding throbberLayout,
      @NonNull TextView thursdayLabel, @NonNull RangeSeekBar thursdaySlider,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topPara,
      @NonNull TextView tuesdayLabel, @NonNull RangeSeekBar tuesdaySlider,
      @NonNull TextView wednesdayLabel, @NonNull RangeSeekBar wednesdaySlider,
      @NonNull TextView weekdayLabel, @NonNull RangeSeekBar weekdaySlider) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doNotDisturbBox = doNotDisturbBox;
    this.enabledContent = enabledContent;
    this.enabledSwitch = enabledSwitch;
    this.enabledSwitchOff = enabledSwitchOff;
    this.enabledSwitchOn = enabledSwitchOn;
    this.fridayLabel = fridayLabel;
    this.fridaySlider = fridaySlider;
    this.groupWeekdayTimesButton = groupWeekdayTimesButton;
    this.mondayLabel = mondayLabel;
    this.mondaySlider = mondaySlider;
    this.normalBox = normalBox;
    this.saturdaySlider = saturdaySlider;
    this.setEachWeekdayIndividuallyButton = setEachWeekdayIndividuallyButton;
    this.sundaySlider = sundaySlider;
    this.throbberLayout = throbberLayout;
    this.thursdayLabel = thursdayLabel;
    this.thursdaySlider = thursdaySlider;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
    this.tuesdayLabel = tuesdayLabel;
    this.tuesdaySlider = tuesdaySlider;
    this.wednesdayLabel = wednesdayLabel;
    this.wednesdaySlider = wednesdaySlider;
    this.weekdayLabel = weekdayLabel;
    this.weekdaySlider = weekdaySlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, cast to FrameLayout, which is the layout's top-level
    // view.
    return rootView;
  }

  @NonNull
  public static DoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent to size its layout params
    // against, and it is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. With attach
    // set to true, LayoutInflater would return the parent rather than the layout's root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.do_not_disturb, parent, false);
    // A true attachToParent requires a non-null parent; the addView call makes no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is resolved with ViewBindings.findChildViewById under rootView, one after another.
   * Success needs all 26 ids to be present and rootView to be a FrameLayout.
   */
  @NonNull
  public static DoNotDisturbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if autotext is found but do_not_disturb_box is not, id is
      // R.id.do_not_disturb_box when the message is built.
      id = R.id.autotext;
      // The result is cast to the declared type at assignment. A view that has the right id but
      // the wrong class therefore throws ClassCastException here, not a null result.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_box;
      View doNotDisturbBox = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbBox == null) {
        break missingId;
      }

      id = R.id.enabledContent;
      LinearLayout enabledContent = ViewBindings.findChildViewById(rootView, id);
      if (enabledContent == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SegmentedGroup enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_Off;
      RadioButton enabledSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitchOff == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_On;
      RadioButton enabledSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitchOn == null) {
        break missingId;
      }

      id = R.id.fridayLabel;
      TextView fridayLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayLabel == null) {
        break missingId;
      }

      id = R.id.fridaySlider;
      RangeSeekBar fridaySlider = ViewBindings.findChildViewById(rootView, id);
      if (fridaySlider == null) {
        break missingId;
      }

      id = R.id.groupWeekdayTimesButton;
      Button groupWeekdayTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (groupWeekdayTimesButton == null) {
        break missingId;
      }

      id = R.id.mondayLabel;
      TextView mondayLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayLabel == null) {
        break missingId;
      }

      id = R.id.mondaySlider;
      RangeSeekBar mondaySlider = ViewBindings.findChildViewById(rootView, id);
      if (mondaySlider == null) {
        break missingId;
      }

      id = R.id.normal_box;
      View normalBox = ViewBindings.findChildViewById(rootView, id);
      if (normalBox == null) {
        break missingId;
      }

      id = R.id.saturdaySlider;
      RangeSeekBar saturdaySlider = ViewBindings.findChildViewById(rootView, id);
      if (saturdaySlider == null) {
        break missingId;
      }

      id = R.id.setEachWeekdayIndividuallyButton;
      Button setEachWeekdayIndividuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (setEachWeekdayIndividuallyButton == null) {
        break missingId;
      }

      id = R.id.sundaySlider;
      RangeSeekBar sundaySlider = ViewBindings.findChildViewById(rootView, id);
      if (sundaySlider == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because it only serves as the root handed to
      // ThrobberBinding.bind.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Binding the include here means its own checks run before the lookups that follow, so a
      // failure inside it stops bind early.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.thursdayLabel;
      TextView thursdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLabel == null) {
        break missingId;
      }

      id = R.id.thursdaySlider;
      RangeSeekBar thursdaySlider = ViewBindings.findChildViewById(rootView, id);
      if (thursdaySlider == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the throbber: the found subtree is bound at once and its binding is stored
      // in place of the raw view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.tuesdayLabel;
      TextView tuesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLabel == null) {
        break missingId;
      }

      id = R.id.tuesdaySlider;
      RangeSeekBar tuesdaySlider = ViewBindings.findChildViewById(rootView, id);
      if (tuesdaySlider == null) {
        break missingId;
      }

      id = R.id.wednesdayLabel;
      TextView wednesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLabel == null) {
        break missingId;
      }

      id = R.id.wednesdaySlider;
      RangeSeekBar wednesdaySlider = ViewBindings.findChildViewById(rootView, id);
      if (wednesdaySlider == null) {
        break missingId;
      }

      id = R.id.weekdayLabel;
      TextView weekdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel == null) {
        break missingId;
      }

      id = R.id.weekdaySlider;
      RangeSeekBar weekdaySlider = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySlider == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The FrameLayout cast throws
      // ClassCastException for any other kind of root.
      return new DoNotDisturbBinding((FrameLayout) rootView, autotext, doNotDisturbBox,
          enabledContent, enabledSwitch, enabledSwitchOff, enabledSwitchOn, fridayLabel,
          fridaySlider, groupWeekdayTimesButton, mondayLabel, mondaySlider, normalBox,
          saturdaySlider, setEachWeekdayIndividuallyButton, sundaySlider, binding_throbberLayout,
          thursdayLabel, thursdaySlider, binding_toolbarLayout, topPara, tuesdayLabel,
          tuesdaySlider, wednesdayLabel, wednesdaySlider, weekdayLabel, weekdaySlider);
    }
    // getResourceName returns the "package:type/entry" form of the id, so the message names the
    // view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with some fields missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

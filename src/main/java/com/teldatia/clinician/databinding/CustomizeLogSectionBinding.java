/*
 * Binds the customize_log_section layout, a FrameLayout root with text views, an autocomplete
 * field, two on/off segmented groups each with its pair of radio buttons, a reason section, a
 * change-history container, a tour info box, three view stubs and two included sub-layouts.
 * inflate creates the tree and calls bind. bind looks up eighteen children in field order and
 * stops at the first missing id, throwing with its resource name. The patient bar and toolbar
 * includes are wrapped in their own binding classes, and the result holds those bindings. The
 * private constructor only assigns, so every instance comes from bind with all fields non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.tour.TourInfoBox;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class CustomizeLogSectionBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to it, and that cast runs only after all
   * eighteen lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout changeHistoryContainer;

  @NonNull
  public final TextView label;

  /**
   * Group for the onOff_On and onOff_Off buttons below; the binding exposes the group and both
   * buttons separately, and each is looked up on its own.
   */
  @NonNull
  public final SegmentedGroup onOff;

  @NonNull
  public final RadioButton onOffOff;

  @NonNull
  public final RadioButton onOffOn;

  /**
   * A binding rather than a View, created by passing the view found under patient_bar_layout to
   * PatientBarBinding.bind; toolbarLayout below follows the same path.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Second segmented group, paired with reasonOnOff_On and reasonOnOff_Off, found separately from
   * reasonText and its section container.
   */
  @NonNull
  public final SegmentedGroup reasonOnOff;

  @NonNull
  public final RadioButton reasonOnOffOff;

  @NonNull
  public final RadioButton reasonOnOffOn;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final LinearLayout reasonTextSection;

  @NonNull
  public final TextView text;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  /**
   * Stored as the ViewStub objects found at bind time, so these fields keep referring to the stubs
   * themselves, not to any layout they are later inflated into.
   */
  @NonNull
  public final ViewStub viewStub1;

  @NonNull
  public final ViewStub viewStub2;

  @NonNull
  public final ViewStub viewStub3;

  private CustomizeLogSectionBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout changeHistoryContainer,
      @NonNull TextView label, @NonNull SegmentedGroup onOff, @NonNull RadioButton onOffOff,
      @NonNull RadioButton onOffOn, @NonNull PatientBarBinding patientBarLayout,
      @NonNull SegmentedGroup reasonOnOff, @NonNull RadioButton reasonOnOffOff,
      @NonNull RadioButton reasonOnOffOn, @NonNull TextView reasonText,
      @NonNull LinearLayout reasonTextSection, @NonNull TextView text,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TourInfoBox tourInfoBox,
      @NonNull ViewStub viewStub1, @NonNull ViewStub viewStub2, @NonNull ViewStub viewStub3) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.changeHistoryContainer = changeHistoryContainer;
    this.label = label;
    this.onOff = onOff;
    this.onOffOff = onOffOff;
    this.onOffOn = onOffOn;
    this.patientBarLayout = patientBarLayout;
    this.reasonOnOff = reasonOnOff;
    this.reasonOnOffOff = reasonOnOffOff;
    this.reasonOnOffOn = reasonOnOffOn;
    this.reasonText = reasonText;
    this.reasonTextSection = reasonTextSection;
    this.text = text;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
    this.viewStub1 = viewStub1;
    this.viewStub2 = viewStub2;
    this.viewStub3 = viewStub3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeLogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeLogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.customize_log_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeLogSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break always leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.autotext;
      // The generic findChildViewById result is cast to the declared type at this assignment, so a
      // view of another class under this id throws ClassCastException instead.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.changeHistoryContainer;
      LinearLayout changeHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.onOff;
      SegmentedGroup onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_Off;
      RadioButton onOffOff = ViewBindings.findChildViewById(rootView, id);
      if (onOffOff == null) {
        break missingId;
      }

      id = R.id.onOff_On;
      RadioButton onOffOn = ViewBindings.findChildViewById(rootView, id);
      if (onOffOn == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, between the patient_bar_layout lookup and the
      // reasonOnOff lookup, not after all lookups have finished.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.reasonOnOff;
      SegmentedGroup reasonOnOff = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnOff == null) {
        break missingId;
      }

      id = R.id.reasonOnOff_Off;
      RadioButton reasonOnOffOff = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnOffOff == null) {
        break missingId;
      }

      id = R.id.reasonOnOff_On;
      RadioButton reasonOnOffOn = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnOffOn == null) {
        break missingId;
      }

      id = R.id.reasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.reasonTextSection;
      LinearLayout reasonTextSection = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextSection == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_info_box;
      // A custom view type; it is required like the rest, so a layout without tour_info_box fails
      // binding here.
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      id = R.id.viewStub1;
      ViewStub viewStub1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub1 == null) {
        break missingId;
      }

      id = R.id.viewStub2;
      ViewStub viewStub2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub2 == null) {
        break missingId;
      }

      id = R.id.viewStub3;
      ViewStub viewStub3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStub3 == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a wrong root type surfaces only after every
      // child was found.
      return new CustomizeLogSectionBinding((FrameLayout) rootView, autotext, changeHistoryContainer,
          label, onOff, onOffOff, onOffOn, binding_patientBarLayout, reasonOnOff, reasonOnOffOff,
          reasonOnOffOn, reasonText, reasonTextSection, text, binding_toolbarLayout, tourInfoBox,
          viewStub1, viewStub2, viewStub3);
    }
    // getResourceName turns the int into a readable name; for example, if viewStub2 is missing,
    // the message ends in id/viewStub2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

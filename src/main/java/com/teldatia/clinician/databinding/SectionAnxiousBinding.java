/*
 * Holds references to the section_anxious layout: a SeekBar with its enclosing box, a
 * SegmentedGroup with two RadioButtons, and the LinearLayout root. inflate builds the tree from
 * that layout, optionally adds it to a parent, and hands it to bind. bind resolves each child id
 * in a fixed order and throws on the first absent one, so a successful bind leaves every field
 * non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Only bind can create an instance, because the constructor is private; the fields are final.
 */
public final class SectionAnxiousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by id under the root; bind does not check that it lies within anxiousScaleBox.
   */
  @NonNull
  public final SeekBar anxiousScale;

  @NonNull
  public final LinearLayout anxiousScaleBox;

  /**
   * Not looked up: bind casts the root into this field, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout anxiousSection;

  /**
   * The group and its two buttons are found separately, so their nesting is not verified.
   */
  @NonNull
  public final SegmentedGroup anxiousYesNo;

  @NonNull
  public final RadioButton anxiousYesNoNo;

  @NonNull
  public final RadioButton anxiousYesNoYes;

  /**
   * All arguments were checked for null in bind before this constructor runs.
   */
  private SectionAnxiousBinding(@NonNull LinearLayout rootView, @NonNull SeekBar anxiousScale,
      @NonNull LinearLayout anxiousScaleBox, @NonNull LinearLayout anxiousSection,
      @NonNull SegmentedGroup anxiousYesNo, @NonNull RadioButton anxiousYesNoNo,
      @NonNull RadioButton anxiousYesNoYes) {
    this.rootView = rootView;
    this.anxiousScale = anxiousScale;
    this.anxiousScaleBox = anxiousScaleBox;
    this.anxiousSection = anxiousSection;
    this.anxiousYesNo = anxiousYesNo;
    this.anxiousYesNoNo = anxiousYesNoNo;
    this.anxiousYesNoYes = anxiousYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAnxiousBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAnxiousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the decision to attach is made by the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.section_anxious, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAnxiousBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // This lookup runs first, so a missing SeekBar is reported ahead of any other missing view.
      id = R.id.anxiousScale;
      SeekBar anxiousScale = ViewBindings.findChildViewById(rootView, id);
      if (anxiousScale == null) {
        break missingId;
      }

      id = R.id.anxiousScaleBox;
      LinearLayout anxiousScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (anxiousScaleBox == null) {
        break missingId;
      }

      // The cast follows the two scale lookups, so a wrong root type throws ClassCastException
      // only after those views are found.
      LinearLayout anxiousSection = (LinearLayout) rootView;

      id = R.id.anxiousYesNo;
      SegmentedGroup anxiousYesNo = ViewBindings.findChildViewById(rootView, id);
      if (anxiousYesNo == null) {
        break missingId;
      }

      id = R.id.anxiousYesNo_No;
      RadioButton anxiousYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (anxiousYesNoNo == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all five children exist.
      id = R.id.anxiousYesNo_Yes;
      RadioButton anxiousYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (anxiousYesNoYes == null) {
        break missingId;
      }

      return new SectionAnxiousBinding((LinearLayout) rootView, anxiousScale, anxiousScaleBox,
          anxiousSection, anxiousYesNo, anxiousYesNoNo, anxiousYesNoYes);
    }
    // id keeps the value set just before the failed lookup; for example, a missing Yes button
    // yields the full name of R.id.anxiousYesNo_Yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

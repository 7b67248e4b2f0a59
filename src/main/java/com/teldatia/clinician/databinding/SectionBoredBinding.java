/*
 * Binds the section_bored layout, a LinearLayout root holding a SeekBar, a LinearLayout box, and a
 * SegmentedGroup with No and Yes RadioButtons. The inflate overloads create the layout and call
 * bind. bind resolves the children in a fixed order, treats the root as the section, and returns a
 * holder of final references. It throws an exception naming the first child it cannot find.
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

public final class SectionBoredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar boredScale;

  /**
   * The container found by R.id.boredScaleBox. boredScale is looked up on its own, and bind does
   * not check that the bar sits inside this box.
   */
  @NonNull
  public final LinearLayout boredScaleBox;

  @NonNull
  public final LinearLayout boredSection;

  @NonNull
  public final SegmentedGroup boredYesNo;

  @NonNull
  public final RadioButton boredYesNoNo;

  @NonNull
  public final RadioButton boredYesNoYes;

  private SectionBoredBinding(@NonNull LinearLayout rootView, @NonNull SeekBar boredScale,
      @NonNull LinearLayout boredScaleBox, @NonNull LinearLayout boredSection,
      @NonNull SegmentedGroup boredYesNo, @NonNull RadioButton boredYesNoNo,
      @NonNull RadioButton boredYesNoYes) {
    this.rootView = rootView;
    this.boredScale = boredScale;
    this.boredScaleBox = boredScaleBox;
    this.boredSection = boredSection;
    this.boredYesNo = boredYesNo;
    this.boredYesNoNo = boredYesNoNo;
    this.boredYesNoYes = boredYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_bored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBoredBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boredScale;
      SeekBar boredScale = ViewBindings.findChildViewById(rootView, id);
      if (boredScale == null) {
        break missingId;
      }

      // If the bar is found but the box is not, the break leaves id equal to R.id.boredScaleBox.
      // The message then names the box, and the group and buttons below are never searched.
      id = R.id.boredScaleBox;
      LinearLayout boredScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (boredScaleBox == null) {
        break missingId;
      }

      // This cast sits between the box lookup and the group lookup, so a root that is not a
      // LinearLayout surfaces as ClassCastException only after boredScale and boredScaleBox are
      // found.
      LinearLayout boredSection = (LinearLayout) rootView;

      id = R.id.boredYesNo;
      SegmentedGroup boredYesNo = ViewBindings.findChildViewById(rootView, id);
      if (boredYesNo == null) {
        break missingId;
      }

      id = R.id.boredYesNo_No;
      RadioButton boredYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (boredYesNoNo == null) {
        break missingId;
      }

      id = R.id.boredYesNo_Yes;
      RadioButton boredYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (boredYesNoYes == null) {
        break missingId;
      }

      return new SectionBoredBinding((LinearLayout) rootView, boredScale, boredScaleBox, boredSection,
          boredYesNo, boredYesNoNo, boredYesNoYes);
    }
    // The message names the resource rather than its number, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

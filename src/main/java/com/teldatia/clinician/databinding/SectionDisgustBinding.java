/*
 * Binds the section_disgust layout: a LinearLayout root with a SeekBar, a LinearLayout named
 * disgustScaleBox, a SegmentedGroup and two RadioButtons. The inflate overloads inflate the layout
 * and hand its root to bind, which looks up each of the five required children by ID. The binding
 * is built only when all five are found; otherwise bind throws a NullPointerException naming the
 * first missing ID in lookup order.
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

public final class SectionDisgustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar disgustScale;

  @NonNull
  public final LinearLayout disgustScaleBox;

  /**
   * Same object as rootView, taken from the cast of the root in bind.
   */
  @NonNull
  public final LinearLayout disgustSection;

  @NonNull
  public final SegmentedGroup disgustYesNo;

  @NonNull
  public final RadioButton disgustYesNoNo;

  @NonNull
  public final RadioButton disgustYesNoYes;

  /**
   * Private, so instances come only from bind and all six fields are non-null.
   */
  private SectionDisgustBinding(@NonNull LinearLayout rootView, @NonNull SeekBar disgustScale,
      @NonNull LinearLayout disgustScaleBox, @NonNull LinearLayout disgustSection,
      @NonNull SegmentedGroup disgustYesNo, @NonNull RadioButton disgustYesNoNo,
      @NonNull RadioButton disgustYesNoYes) {
    this.rootView = rootView;
    this.disgustScale = disgustScale;
    this.disgustScaleBox = disgustScaleBox;
    this.disgustSection = disgustSection;
    this.disgustYesNo = disgustYesNo;
    this.disgustYesNoNo = disgustYesNoNo;
    this.disgustYesNoYes = disgustYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDisgustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDisgustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, while parent supplies layout
    // params, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_disgust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDisgustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scale and its box are checked before the root is cast, so with a missing scale a
      // non-LinearLayout root still yields the NullPointerException rather than
      // ClassCastException.
      id = R.id.disgustScale;
      SeekBar disgustScale = ViewBindings.findChildViewById(rootView, id);
      if (disgustScale == null) {
        break missingId;
      }

      id = R.id.disgustScaleBox;
      LinearLayout disgustScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (disgustScaleBox == null) {
        break missingId;
      }

      // Runs only once both scale views are found; a root that is not a LinearLayout fails here
      // with ClassCastException before the yes/no lookups.
      LinearLayout disgustSection = (LinearLayout) rootView;

      id = R.id.disgustYesNo;
      SegmentedGroup disgustYesNo = ViewBindings.findChildViewById(rootView, id);
      if (disgustYesNo == null) {
        break missingId;
      }

      // The two buttons are checked after their group, so a missing group is reported even if the
      // buttons are missing too.
      id = R.id.disgustYesNo_No;
      RadioButton disgustYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (disgustYesNoNo == null) {
        break missingId;
      }

      id = R.id.disgustYesNo_Yes;
      RadioButton disgustYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (disgustYesNoYes == null) {
        break missingId;
      }

      return new SectionDisgustBinding((LinearLayout) rootView, disgustScale, disgustScaleBox,
          disgustSection, disgustYesNo, disgustYesNoNo, disgustYesNoYes);
    }
    // Reached only through a break; converts the ID left in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

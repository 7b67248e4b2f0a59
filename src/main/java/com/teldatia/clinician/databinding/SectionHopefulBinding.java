/*
 * Binds the views of the section_hopeful layout to typed fields: a SeekBar, a LinearLayout called
 * hopefulScaleBox, a SegmentedGroup and two RadioButtons. Callers either inflate the layout, which
 * hands the new tree to bind, or call bind on a root they already have. bind looks up each child
 * by ID in a fixed order and throws on the first one absent, so a returned instance never holds
 * null views. The root and hopefulSection are the same LinearLayout object.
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

public final class SectionHopefulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar hopefulScale;

  @NonNull
  public final LinearLayout hopefulScaleBox;

  /**
   * Always the root view itself rather than a looked-up child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout hopefulSection;

  @NonNull
  public final SegmentedGroup hopefulYesNo;

  @NonNull
  public final RadioButton hopefulYesNoNo;

  @NonNull
  public final RadioButton hopefulYesNoYes;

  /**
   * Private, so every instance comes from bind, after all six views have been found.
   */
  private SectionHopefulBinding(@NonNull LinearLayout rootView, @NonNull SeekBar hopefulScale,
      @NonNull LinearLayout hopefulScaleBox, @NonNull LinearLayout hopefulSection,
      @NonNull SegmentedGroup hopefulYesNo, @NonNull RadioButton hopefulYesNoNo,
      @NonNull RadioButton hopefulYesNoYes) {
    this.rootView = rootView;
    this.hopefulScale = hopefulScale;
    this.hopefulScaleBox = hopefulScaleBox;
    this.hopefulSection = hopefulSection;
    this.hopefulYesNo = hopefulYesNo;
    this.hopefulYesNoNo = hopefulYesNoNo;
    this.hopefulYesNoYes = hopefulYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHopefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHopefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that parent can still supply layout parameters,
    // and attaching happens separately below; attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.section_hopeful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHopefulBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.hopefulScale;
      SeekBar hopefulScale = ViewBindings.findChildViewById(rootView, id);
      if (hopefulScale == null) {
        break missingId;
      }

      id = R.id.hopefulScaleBox;
      LinearLayout hopefulScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (hopefulScaleBox == null) {
        break missingId;
      }

      // No ID lookup or id update is needed because the section is rootView itself and cannot be
      // missing; a layout whose root is not a LinearLayout fails this cast with
      // ClassCastException.
      LinearLayout hopefulSection = (LinearLayout) rootView;

      id = R.id.hopefulYesNo;
      SegmentedGroup hopefulYesNo = ViewBindings.findChildViewById(rootView, id);
      if (hopefulYesNo == null) {
        break missingId;
      }

      id = R.id.hopefulYesNo_No;
      RadioButton hopefulYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (hopefulYesNoNo == null) {
        break missingId;
      }

      id = R.id.hopefulYesNo_Yes;
      RadioButton hopefulYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (hopefulYesNoYes == null) {
        break missingId;
      }

      return new SectionHopefulBinding((LinearLayout) rootView, hopefulScale, hopefulScaleBox,
          hopefulSection, hopefulYesNo, hopefulYesNoNo, hopefulYesNoYes);
    }
    // id still holds the ID assigned just before the failed lookup; for example, if hopefulScale
    // is found but hopefulScaleBox is not, the message names hopefulScaleBox and the later views
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

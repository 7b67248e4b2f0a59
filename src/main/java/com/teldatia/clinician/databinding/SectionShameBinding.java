/*
 * Binds the shame-section layout: a LinearLayout root with a SeekBar scale inside its box, a
 * segmented yes/no control and that control's two radio buttons. Both inflate overloads inflate
 * R.layout.section_shame and pass the result to bind. bind resolves the children by ID in a fixed
 * order, leaving through the labelled block at the first absent one. It either returns a fully
 * populated binding or throws a NullPointerException naming that ID.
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

public final class SectionShameBinding implements ViewBinding {
  /**
   * Same object as shameSection; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar shameScale;

  @NonNull
  public final LinearLayout shameScaleBox;

  @NonNull
  public final LinearLayout shameSection;

  @NonNull
  public final SegmentedGroup shameYesNo;

  @NonNull
  public final RadioButton shameYesNoNo;

  @NonNull
  public final RadioButton shameYesNoYes;

  private SectionShameBinding(@NonNull LinearLayout rootView, @NonNull SeekBar shameScale,
      @NonNull LinearLayout shameScaleBox, @NonNull LinearLayout shameSection,
      @NonNull SegmentedGroup shameYesNo, @NonNull RadioButton shameYesNoNo,
      @NonNull RadioButton shameYesNoYes) {
    this.rootView = rootView;
    this.shameScale = shameScale;
    this.shameScaleBox = shameScaleBox;
    this.shameSection = shameSection;
    this.shameYesNo = shameYesNo;
    this.shameYesNoNo = shameYesNoNo;
    this.shameYesNoYes = shameYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters during inflation; the view is added to it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.section_shame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which ID is reported: with shameScale and shameYesNo_Yes both
      // absent, only shameScale appears in the message.
      id = R.id.shameScale;
      SeekBar shameScale = ViewBindings.findChildViewById(rootView, id);
      if (shameScale == null) {
        break missingId;
      }

      id = R.id.shameScaleBox;
      LinearLayout shameScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (shameScaleBox == null) {
        break missingId;
      }

      // Cast after the scale lookups, so a root missing shameScale or shameScaleBox reports the
      // missing ID even if it is not a LinearLayout; otherwise a wrong root type throws
      // ClassCastException here.
      LinearLayout shameSection = (LinearLayout) rootView;

      id = R.id.shameYesNo;
      SegmentedGroup shameYesNo = ViewBindings.findChildViewById(rootView, id);
      if (shameYesNo == null) {
        break missingId;
      }

      id = R.id.shameYesNo_No;
      RadioButton shameYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (shameYesNoNo == null) {
        break missingId;
      }

      id = R.id.shameYesNo_Yes;
      RadioButton shameYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (shameYesNoYes == null) {
        break missingId;
      }

      return new SectionShameBinding((LinearLayout) rootView, shameScale, shameScaleBox,
          shameSection, shameYesNo, shameYesNoNo, shameYesNoYes);
    }
    // id is the last value assigned before the break, meaning the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

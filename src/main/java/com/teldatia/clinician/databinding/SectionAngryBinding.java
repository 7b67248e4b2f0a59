/*
 * Holds references to the views of the section_angry layout: a SeekBar inside a box, a
 * SegmentedGroup with two RadioButtons, and the LinearLayout root. inflate builds the tree,
 * optionally attaches it to a parent, and passes it to bind. bind looks up the five child ids in a
 * fixed order and throws an exception naming the first one that is missing, so a returned binding
 * always has every field set.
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
 * The private constructor means bind is the only way to obtain an instance.
 */
public final class SectionAngryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere below the root; bind does not require it to sit inside angryScaleBox.
   */
  @NonNull
  public final SeekBar angryScale;

  /**
   * Looked up by id like the other children, unlike angrySection, which is the root itself.
   */
  @NonNull
  public final LinearLayout angryScaleBox;

  /**
   * Refers to the same LinearLayout as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout angrySection;

  @NonNull
  public final SegmentedGroup angryYesNo;

  @NonNull
  public final RadioButton angryYesNoNo;

  @NonNull
  public final RadioButton angryYesNoYes;

  /**
   * Stores views that bind has already checked, so no null checks are needed here.
   */
  private SectionAngryBinding(@NonNull LinearLayout rootView, @NonNull SeekBar angryScale,
      @NonNull LinearLayout angryScaleBox, @NonNull LinearLayout angrySection,
      @NonNull SegmentedGroup angryYesNo, @NonNull RadioButton angryYesNoNo,
      @NonNull RadioButton angryYesNoYes) {
    this.rootView = rootView;
    this.angryScale = angryScale;
    this.angryScaleBox = angryScaleBox;
    this.angrySection = angrySection;
    this.angryYesNo = angryYesNo;
    this.angryYesNoNo = angryYesNoNo;
    this.angryYesNoYes = angryYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAngryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving it to the caller to add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAngryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching happens
    // in the check below.
    View root = inflater.inflate(R.layout.section_angry, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAngryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The SeekBar is checked first, so it is the one reported when several views are missing.
      id = R.id.angryScale;
      SeekBar angryScale = ViewBindings.findChildViewById(rootView, id);
      if (angryScale == null) {
        break missingId;
      }

      id = R.id.angryScaleBox;
      LinearLayout angryScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (angryScaleBox == null) {
        break missingId;
      }

      // The cast comes after the two scale lookups, so a non-LinearLayout root fails with
      // ClassCastException only once both were found.
      LinearLayout angrySection = (LinearLayout) rootView;

      id = R.id.angryYesNo;
      SegmentedGroup angryYesNo = ViewBindings.findChildViewById(rootView, id);
      if (angryYesNo == null) {
        break missingId;
      }

      id = R.id.angryYesNo_No;
      RadioButton angryYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (angryYesNoNo == null) {
        break missingId;
      }

      id = R.id.angryYesNo_Yes;
      RadioButton angryYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (angryYesNoYes == null) {
        break missingId;
      }

      return new SectionAngryBinding((LinearLayout) rootView, angryScale, angryScaleBox,
          angrySection, angryYesNo, angryYesNoNo, angryYesNoYes);
    }
    // If angryYesNo_No is the first missing id, id still holds it here, and getResourceName gives
    // its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

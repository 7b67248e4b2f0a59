/*
 * Binds a LinearLayout-rooted section containing a seek bar with its box, plus a SegmentedGroup
 * and two radio buttons. inflate produces the tree, and bind resolves the five children by id and
 * wraps them with the root in one holder of final fields. A missing child makes bind throw
 * NullPointerException carrying that child's resource name. A root of another type makes the cast
 * fail.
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

public final class SectionPhysicalPainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar physicalPainScale;

  @NonNull
  public final LinearLayout physicalPainScaleBox;

  /**
   * Not a child: holds the root view itself, cast in bind between the lookups.
   */
  @NonNull
  public final LinearLayout physicalPainSection;

  @NonNull
  public final SegmentedGroup physicalPainYesNo;

  @NonNull
  public final RadioButton physicalPainYesNoNo;

  @NonNull
  public final RadioButton physicalPainYesNoYes;

  private SectionPhysicalPainBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar physicalPainScale, @NonNull LinearLayout physicalPainScaleBox,
      @NonNull LinearLayout physicalPainSection, @NonNull SegmentedGroup physicalPainYesNo,
      @NonNull RadioButton physicalPainYesNoNo, @NonNull RadioButton physicalPainYesNoYes) {
    this.rootView = rootView;
    this.physicalPainScale = physicalPainScale;
    this.physicalPainScaleBox = physicalPainScaleBox;
    this.physicalPainSection = physicalPainSection;
    this.physicalPainYesNo = physicalPainYesNo;
    this.physicalPainYesNoNo = physicalPainYesNoNo;
    this.physicalPainYesNoYes = physicalPainYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPhysicalPainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPhysicalPainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params while leaving attachment to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.section_physical_pain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPhysicalPainBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // Order of checks: scale, scale box, yes/no group, No button, Yes button; the first null ends
    // the block, so later missing views go unreported.
    missingId: {
      id = R.id.physicalPainScale;
      SeekBar physicalPainScale = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainScale == null) {
        break missingId;
      }

      id = R.id.physicalPainScaleBox;
      LinearLayout physicalPainScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainScaleBox == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing scale or scale box is reported before a wrong
      // root type raises ClassCastException.
      LinearLayout physicalPainSection = (LinearLayout) rootView;

      id = R.id.physicalPainYesNo;
      SegmentedGroup physicalPainYesNo = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainYesNo == null) {
        break missingId;
      }

      id = R.id.physicalPainYesNo_No;
      RadioButton physicalPainYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainYesNoNo == null) {
        break missingId;
      }

      id = R.id.physicalPainYesNo_Yes;
      RadioButton physicalPainYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainYesNoYes == null) {
        break missingId;
      }

      return new SectionPhysicalPainBinding((LinearLayout) rootView, physicalPainScale,
          physicalPainScaleBox, physicalPainSection, physicalPainYesNo, physicalPainYesNoNo,
          physicalPainYesNoYes);
    }
    // getResourceName gives a package-qualified name such as <package>:id/physicalPainYesNo when
    // the group is missing, and that name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

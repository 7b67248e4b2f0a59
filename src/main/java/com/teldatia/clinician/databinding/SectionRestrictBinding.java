/*
 * Wraps an inflated restrict-section layout whose root is a LinearLayout, and exposes that root, a
 * segmented yes/no control and its two radio buttons as final fields. Both inflate overloads build
 * the tree from R.layout.section_restrict and pass it to bind. bind looks up each required child
 * by ID and either returns a fully populated binding or throws, so a caller never gets one with a
 * missing view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionRestrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout restrictSection;

  @NonNull
  public final SegmentedGroup restrictYesNo;

  @NonNull
  public final RadioButton restrictYesNoNo;

  @NonNull
  public final RadioButton restrictYesNoYes;

  private SectionRestrictBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout restrictSection, @NonNull SegmentedGroup restrictYesNo,
      @NonNull RadioButton restrictYesNoNo, @NonNull RadioButton restrictYesNoYes) {
    this.rootView = rootView;
    this.restrictSection = restrictSection;
    this.restrictYesNo = restrictYesNo;
    this.restrictYesNoNo = restrictYesNoNo;
    this.restrictYesNoYes = restrictYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it, while false leaves
    // attaching to the step below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.section_restrict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionRestrictBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The section is the root itself, because findChildViewById searches beneath the root and
      // never matches it; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout restrictSection = (LinearLayout) rootView;

      id = R.id.restrictYesNo;
      SegmentedGroup restrictYesNo = ViewBindings.findChildViewById(rootView, id);
      if (restrictYesNo == null) {
        break missingId;
      }

      id = R.id.restrictYesNo_No;
      RadioButton restrictYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (restrictYesNoNo == null) {
        break missingId;
      }

      id = R.id.restrictYesNo_Yes;
      RadioButton restrictYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (restrictYesNoYes == null) {
        break missingId;
      }

      return new SectionRestrictBinding((LinearLayout) rootView, restrictSection, restrictYesNo,
          restrictYesNoNo, restrictYesNoYes);
    }
    // id still holds the lookup that failed, so if restrictYesNo_No were missing the message would
    // name that ID and not the group's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

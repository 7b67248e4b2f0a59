/*
 * Binds the section_binge layout to a typed object holding the root, a SegmentedGroup and two
 * radio buttons inside it. inflate builds the tree and delegates to bind. bind treats the root
 * itself as bingeSection and then looks up the group and both buttons in order. Because
 * bingeSection needs no lookup, it can never be the id reported as missing.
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

public final class SectionBingeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bingeSection;

  @NonNull
  public final SegmentedGroup bingedStateOpts;

  @NonNull
  public final RadioButton bingedStateOptsBinged;

  @NonNull
  public final RadioButton bingedStateOptsDidntbinge;

  private SectionBingeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bingeSection,
      @NonNull SegmentedGroup bingedStateOpts, @NonNull RadioButton bingedStateOptsBinged,
      @NonNull RadioButton bingedStateOptsDidntbinge) {
    this.rootView = rootView;
    this.bingeSection = bingeSection;
    this.bingedStateOpts = bingedStateOpts;
    this.bingedStateOptsBinged = bingedStateOptsBinged;
    this.bingedStateOptsDidntbinge = bingedStateOptsDidntbinge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBingeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBingeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching happens in the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.section_binge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBingeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the binge section
      LinearLayout bingeSection = (LinearLayout) rootView;

      // The lookups run group first, then binged, then didntbinge. If only
      // bingedStateOpts_didntbinge were absent, id would hold that value at the break.
      id = R.id.bingedStateOpts;
      SegmentedGroup bingedStateOpts = ViewBindings.findChildViewById(rootView, id);
      if (bingedStateOpts == null) {
        break missingId;
      }

      id = R.id.bingedStateOpts_binged;
      // The ids contain underscores, but the fields drop them and use camel case.
      RadioButton bingedStateOptsBinged = ViewBindings.findChildViewById(rootView, id);
      if (bingedStateOptsBinged == null) {
        break missingId;
      }

      id = R.id.bingedStateOpts_didntbinge;
      RadioButton bingedStateOptsDidntbinge = ViewBindings.findChildViewById(rootView, id);
      if (bingedStateOptsDidntbinge == null) {
        break missingId;
      }

      // rootView and bingeSection are the same object, so getRoot() and the bingeSection field
      // both refer to the outer LinearLayout.
      return new SectionBingeBinding((LinearLayout) rootView, bingeSection, bingedStateOpts,
          bingedStateOptsBinged, bingedStateOptsDidntbinge);
    }
    // The message names whichever of the three looked-up ids was not found beneath the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

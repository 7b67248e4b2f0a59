/*
 * Binds the swallow-and-regurgitate section layout, a LinearLayout root with a segmented yes/no
 * control and its two radio buttons, to typed final fields. The inflate overloads create the tree
 * from R.layout.section_swallow_and_regurgitate and delegate to bind. bind verifies each required
 * child in a fixed order; it returns a binding with every field set, or throws naming the first
 * missing ID.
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

public final class SectionSwallowAndRegurgitateBinding implements ViewBinding {
  /**
   * The same object as swallowAndRegurgitateSection; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout swallowAndRegurgitateSection;

  @NonNull
  public final SegmentedGroup swallowAndRegurgitateYesNo;

  @NonNull
  public final RadioButton swallowAndRegurgitateYesNoNo;

  @NonNull
  public final RadioButton swallowAndRegurgitateYesNoYes;

  private SectionSwallowAndRegurgitateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout swallowAndRegurgitateSection,
      @NonNull SegmentedGroup swallowAndRegurgitateYesNo,
      @NonNull RadioButton swallowAndRegurgitateYesNoNo,
      @NonNull RadioButton swallowAndRegurgitateYesNoYes) {
    this.rootView = rootView;
    this.swallowAndRegurgitateSection = swallowAndRegurgitateSection;
    this.swallowAndRegurgitateYesNo = swallowAndRegurgitateYesNo;
    this.swallowAndRegurgitateYesNoNo = swallowAndRegurgitateYesNoNo;
    this.swallowAndRegurgitateYesNoYes = swallowAndRegurgitateYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSwallowAndRegurgitateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSwallowAndRegurgitateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while the inflater is told not to attach; the later
    // addView runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_swallow_and_regurgitate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSwallowAndRegurgitateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The section is the root itself, because findChildViewById only searches the root's
      // descendants and cannot return it; a root of another type throws ClassCastException before
      // any lookup.
      LinearLayout swallowAndRegurgitateSection = (LinearLayout) rootView;

      id = R.id.swallowAndRegurgitateYesNo;
      SegmentedGroup swallowAndRegurgitateYesNo = ViewBindings.findChildViewById(rootView, id);
      if (swallowAndRegurgitateYesNo == null) {
        break missingId;
      }

      // Each radio button is looked up separately even after the group is found, so the group
      // alone does not satisfy bind.
      id = R.id.swallowAndRegurgitateYesNo_No;
      RadioButton swallowAndRegurgitateYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (swallowAndRegurgitateYesNoNo == null) {
        break missingId;
      }

      id = R.id.swallowAndRegurgitateYesNo_Yes;
      RadioButton swallowAndRegurgitateYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (swallowAndRegurgitateYesNoYes == null) {
        break missingId;
      }

      return new SectionSwallowAndRegurgitateBinding((LinearLayout) rootView,
          swallowAndRegurgitateSection, swallowAndRegurgitateYesNo, swallowAndRegurgitateYesNoNo,
          swallowAndRegurgitateYesNoYes);
    }
    // id holds whichever lookup failed; if only swallowAndRegurgitateYesNo_Yes is absent, the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

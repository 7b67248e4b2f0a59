/*
 * Gives typed access to the section_food_hiding layout: a LinearLayout root, a SegmentedGroup and
 * a pair of yes/no RadioButtons. The inflate overloads build the layout and hand its root to bind.
 * bind casts the root, then looks up the group, the No button and the Yes button in that order. It
 * creates the binding only when all three are found; otherwise it throws a NullPointerException
 * naming the first one missing.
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

public final class SectionFoodHidingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout foodHidingSection;

  @NonNull
  public final SegmentedGroup foodHidingYesNo;

  @NonNull
  public final RadioButton foodHidingYesNoNo;

  @NonNull
  public final RadioButton foodHidingYesNoYes;

  private SectionFoodHidingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foodHidingSection, @NonNull SegmentedGroup foodHidingYesNo,
      @NonNull RadioButton foodHidingYesNoNo, @NonNull RadioButton foodHidingYesNoYes) {
    this.rootView = rootView;
    this.foodHidingSection = foodHidingSection;
    this.foodHidingYesNo = foodHidingYesNo;
    this.foodHidingYesNoNo = foodHidingYesNoNo;
    this.foodHidingYesNoYes = foodHidingYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFoodHidingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFoodHidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_food_hiding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFoodHidingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // In this method the cast runs before any lookup, so a root that is not a LinearLayout fails
      // with ClassCastException before a missing child can be reported.
      LinearLayout foodHidingSection = (LinearLayout) rootView;

      id = R.id.foodHidingYesNo;
      SegmentedGroup foodHidingYesNo = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingYesNo == null) {
        break missingId;
      }

      // Example: if the group is found but foodHidingYesNo_No is absent, id now holds that
      // resource, the break leaves the block, and the exception names foodHidingYesNo_No, never
      // reaching the Yes lookup.
      id = R.id.foodHidingYesNo_No;
      RadioButton foodHidingYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingYesNoNo == null) {
        break missingId;
      }

      id = R.id.foodHidingYesNo_Yes;
      RadioButton foodHidingYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingYesNoYes == null) {
        break missingId;
      }

      return new SectionFoodHidingBinding((LinearLayout) rootView, foodHidingSection,
          foodHidingYesNo, foodHidingYesNoNo, foodHidingYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

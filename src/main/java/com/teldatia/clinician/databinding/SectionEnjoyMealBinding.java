/*
 * Wraps the enjoy-meal section layout and exposes its LinearLayout root, a SegmentedGroup and the
 * group's No and Yes RadioButtons. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up the three children in a fixed order and stops at the first missing one, so a
 * binding is built only when all are present.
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

public final class SectionEnjoyMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enjoyMealSection;

  @NonNull
  public final SegmentedGroup enjoyMealYesNo;

  @NonNull
  public final RadioButton enjoyMealYesNoNo;

  @NonNull
  public final RadioButton enjoyMealYesNoYes;

  /**
   * Private; bind is the only caller. The No and Yes buttons share a type, so their order in that
   * call must match these parameters.
   */
  private SectionEnjoyMealBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enjoyMealSection, @NonNull SegmentedGroup enjoyMealYesNo,
      @NonNull RadioButton enjoyMealYesNoNo, @NonNull RadioButton enjoyMealYesNoYes) {
    this.rootView = rootView;
    this.enjoyMealSection = enjoyMealSection;
    this.enjoyMealYesNo = enjoyMealYesNo;
    this.enjoyMealYesNoNo = enjoyMealYesNoNo;
    this.enjoyMealYesNoYes = enjoyMealYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEnjoyMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEnjoyMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. When attachToParent is true, the explicit
    // addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_enjoy_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEnjoyMealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as enjoyMealSection. A top element other than LinearLayout fails this
      // cast with ClassCastException before any child is sought.
      LinearLayout enjoyMealSection = (LinearLayout) rootView;

      // Each assignment to id comes just before its lookup. A missing group therefore reports
      // R.id.enjoyMealYesNo, and neither button is looked up.
      id = R.id.enjoyMealYesNo;
      SegmentedGroup enjoyMealYesNo = ViewBindings.findChildViewById(rootView, id);
      if (enjoyMealYesNo == null) {
        break missingId;
      }

      id = R.id.enjoyMealYesNo_No;
      RadioButton enjoyMealYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (enjoyMealYesNoNo == null) {
        break missingId;
      }

      id = R.id.enjoyMealYesNo_Yes;
      RadioButton enjoyMealYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (enjoyMealYesNoYes == null) {
        break missingId;
      }

      return new SectionEnjoyMealBinding((LinearLayout) rootView, enjoyMealSection, enjoyMealYesNo,
          enjoyMealYesNoNo, enjoyMealYesNoYes);
    }
    // Converts the recorded id into its package:type/entry name so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

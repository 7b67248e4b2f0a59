/*
 * Wraps the exercise section layout and exposes its LinearLayout root, a SegmentedGroup and the
 * group's No and Yes RadioButtons. Each inflate overload ends in bind, which checks every child in
 * order. A missing child ends binding with an exception naming its id instead of returning a
 * partial holder.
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

public final class SectionExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exerciseSection;

  @NonNull
  public final SegmentedGroup exerciseYesNo;

  @NonNull
  public final RadioButton exerciseYesNoNo;

  @NonNull
  public final RadioButton exerciseYesNoYes;

  /**
   * Only bind calls this constructor, and it does so after checking every view. The same-typed No
   * and Yes buttons must be passed in the order the parameters list them.
   */
  private SectionExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exerciseSection, @NonNull SegmentedGroup exerciseYesNo,
      @NonNull RadioButton exerciseYesNoNo, @NonNull RadioButton exerciseYesNoYes) {
    this.rootView = rootView;
    this.exerciseSection = exerciseSection;
    this.exerciseYesNo = exerciseYesNo;
    this.exerciseYesNoNo = exerciseYesNoNo;
    this.exerciseYesNoYes = exerciseYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The following addView does it when attachToParent is
    // true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.section_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The section and the root are the same view, so this cast throws ClassCastException when
      // the layout root is not a LinearLayout.
      LinearLayout exerciseSection = (LinearLayout) rootView;

      // Lookups go group, No, Yes, and id always holds the id of the view being checked. If only
      // the Yes button is absent, id ends as R.id.exerciseYesNo_Yes.
      id = R.id.exerciseYesNo;
      SegmentedGroup exerciseYesNo = ViewBindings.findChildViewById(rootView, id);
      if (exerciseYesNo == null) {
        break missingId;
      }

      id = R.id.exerciseYesNo_No;
      RadioButton exerciseYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (exerciseYesNoNo == null) {
        break missingId;
      }

      id = R.id.exerciseYesNo_Yes;
      RadioButton exerciseYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (exerciseYesNoYes == null) {
        break missingId;
      }

      return new SectionExerciseBinding((LinearLayout) rootView, exerciseSection, exerciseYesNo,
          exerciseYesNoNo, exerciseYesNoYes);
    }
    // Turns the id recorded at the break into its package:type/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

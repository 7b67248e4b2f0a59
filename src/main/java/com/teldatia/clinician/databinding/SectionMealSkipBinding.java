/*
 * Exposes the meal-skip question's views: a segmented group and its No and Yes radio buttons.
 * Inflate creates the layout and delegates to bind. bind finds the group, then No, then Yes, and
 * throws naming the first that is absent; there is no separate section field, but the root is
 * still cast to LinearLayout.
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

public final class SectionMealSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup mealSkipNoYes;

  @NonNull
  public final RadioButton mealSkipNoYesNo;

  @NonNull
  public final RadioButton mealSkipNoYesYes;

  private SectionMealSkipBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup mealSkipNoYes, @NonNull RadioButton mealSkipNoYesNo,
      @NonNull RadioButton mealSkipNoYesYes) {
    this.rootView = rootView;
    this.mealSkipNoYes = mealSkipNoYes;
    this.mealSkipNoYesNo = mealSkipNoYesNo;
    this.mealSkipNoYesYes = mealSkipNoYesYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true the root is added by
    // hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.section_meal_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealSkipBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the code after this block with id left at the ID that failed.
    missingId: {
      id = R.id.mealSkipNoYes;
      SegmentedGroup mealSkipNoYes = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipNoYes == null) {
        break missingId;
      }

      id = R.id.mealSkipNoYes_No;
      RadioButton mealSkipNoYesNo = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipNoYesNo == null) {
        break missingId;
      }

      id = R.id.mealSkipNoYes_Yes;
      RadioButton mealSkipNoYesYes = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipNoYesYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SectionMealSkipBinding((LinearLayout) rootView, mealSkipNoYes, mealSkipNoYesNo,
          mealSkipNoYesYes);
    }
    // Resolves the failed ID to its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

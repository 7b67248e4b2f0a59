/*
 * Binds the meal-size section: a segmented group with adequate, excessive and inadequate radio
 * buttons, plus the section container, which is the root LinearLayout itself. The inflate
 * overloads produce the view tree and pass it to bind. bind looks up the group first and then each
 * button, stopping at the first ID it cannot find, and otherwise returns a holder whose fields
 * never change.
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

public final class SectionMealSizeBinding implements ViewBinding {
  /**
   * Same object as mealSizeSection; both come from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup mealSizeOpts;

  @NonNull
  public final RadioButton mealSizeOptsAdequate;

  @NonNull
  public final RadioButton mealSizeOptsExcessive;

  @NonNull
  public final RadioButton mealSizeOptsInadequate;

  @NonNull
  public final LinearLayout mealSizeSection;

  private SectionMealSizeBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup mealSizeOpts, @NonNull RadioButton mealSizeOptsAdequate,
      @NonNull RadioButton mealSizeOptsExcessive, @NonNull RadioButton mealSizeOptsInadequate,
      @NonNull LinearLayout mealSizeSection) {
    this.rootView = rootView;
    this.mealSizeOpts = mealSizeOpts;
    this.mealSizeOptsAdequate = mealSizeOptsAdequate;
    this.mealSizeOptsExcessive = mealSizeOptsExcessive;
    this.mealSizeOptsInadequate = mealSizeOptsInadequate;
    this.mealSizeSection = mealSizeSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent shape the layout
    // params even when the caller does not attach; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.section_meal_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealSizeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order, group then adequate, excessive and inadequate, decides which ID the error
    // names when several are missing; for example, with both excessive and inadequate absent,
    // excessive is reported.
    missingId: {
      id = R.id.mealSizeOpts;
      SegmentedGroup mealSizeOpts = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeOpts == null) {
        break missingId;
      }

      id = R.id.mealSizeOpts_adequate;
      RadioButton mealSizeOptsAdequate = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeOptsAdequate == null) {
        break missingId;
      }

      id = R.id.mealSizeOpts_excessive;
      RadioButton mealSizeOptsExcessive = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeOptsExcessive == null) {
        break missingId;
      }

      id = R.id.mealSizeOpts_inadequate;
      RadioButton mealSizeOptsInadequate = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeOptsInadequate == null) {
        break missingId;
      }

      LinearLayout mealSizeSection = (LinearLayout) rootView;

      return new SectionMealSizeBinding((LinearLayout) rootView, mealSizeOpts,
          mealSizeOptsAdequate, mealSizeOptsExcessive, mealSizeOptsInadequate, mealSizeSection);
    }
    // Only reached by a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the meal_photo_double layout, a LinearLayout root with two ImageViews, meal_photo_1 and
 * meal_photo_2, exposed as mealPhoto1 and mealPhoto2. inflate builds the tree, and bind looks up
 * both ids in that order, returning the binding only when both are present.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class MealPhotoDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mealPhoto1;

  @NonNull
  public final ImageView mealPhoto2;

  /**
   * Only bind calls this constructor, once both images have been found.
   */
  private MealPhotoDoubleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mealPhoto1,
      @NonNull ImageView mealPhoto2) {
    this.rootView = rootView;
    this.mealPhoto1 = mealPhoto1;
    this.mealPhoto2 = mealPhoto2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root reaches bind. Manual attachment follows and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.meal_photo_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoDoubleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a tree holding meal_photo_2 but not meal_photo_1 fails at the first check. The
    // message then names meal_photo_1, and the second lookup never runs.
    missingId: {
      id = R.id.meal_photo_1;
      ImageView mealPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (mealPhoto1 == null) {
        break missingId;
      }

      id = R.id.meal_photo_2;
      ImageView mealPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (mealPhoto2 == null) {
        break missingId;
      }

      return new MealPhotoDoubleBinding((LinearLayout) rootView, mealPhoto1, mealPhoto2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

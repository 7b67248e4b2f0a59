/*
 * Binds the meal_photo_quad layout, a LinearLayout root with four ImageViews, meal_photo_1 to
 * meal_photo_4, held in the fields mealPhoto1 to mealPhoto4 with matching numbers. inflate builds
 * the tree, and bind checks the four ids in numeric order. It returns a binding only when all four
 * are present, and otherwise throws with the resource name of the first missing one.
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

public final class MealPhotoQuadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mealPhoto1;

  @NonNull
  public final ImageView mealPhoto2;

  @NonNull
  public final ImageView mealPhoto3;

  @NonNull
  public final ImageView mealPhoto4;

  /**
   * The constructor is private and bind is its only caller, passing views it has already found, so
   * all four fields are non-null.
   */
  private MealPhotoQuadBinding(@NonNull LinearLayout rootView, @NonNull ImageView mealPhoto1,
      @NonNull ImageView mealPhoto2, @NonNull ImageView mealPhoto3,
      @NonNull ImageView mealPhoto4) {
    this.rootView = rootView;
    this.mealPhoto1 = mealPhoto1;
    this.mealPhoto2 = mealPhoto2;
    this.mealPhoto3 = mealPhoto3;
    this.mealPhoto4 = mealPhoto4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoQuadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoQuadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.meal_photo_quad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoQuadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if meal_photo_1 and meal_photo_2 are found but meal_photo_3 is not, id is
    // R.id.meal_photo_3 when the break fires. meal_photo_4 is then never checked, and the message
    // names meal_photo_3.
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

      id = R.id.meal_photo_3;
      ImageView mealPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (mealPhoto3 == null) {
        break missingId;
      }

      id = R.id.meal_photo_4;
      ImageView mealPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (mealPhoto4 == null) {
        break missingId;
      }

      return new MealPhotoQuadBinding((LinearLayout) rootView, mealPhoto1, mealPhoto2, mealPhoto3,
          mealPhoto4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the meal_photo_vertical layout, a LinearLayout root holding four ImageViews, in an object
 * with one final field per image. Both inflate overloads hand the new root to bind, which looks up
 * the four ids in order and constructs the binding only after all of them succeed. Otherwise bind
 * throws, naming the first missing id.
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

public final class MealPhotoVerticalBinding implements ViewBinding {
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

  private MealPhotoVerticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView mealPhoto1,
      @NonNull ImageView mealPhoto2, @NonNull ImageView mealPhoto3, @NonNull ImageView mealPhoto4) {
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
  public static MealPhotoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment, so the caller adds
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView below does that
    // instead, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meal_photo_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoVerticalBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The order is meal_photo_1 through meal_photo_4; if only meal_photo_4 is missing, the first
    // three lookups run and the message names meal_photo_4.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MealPhotoVerticalBinding((LinearLayout) rootView, mealPhoto1, mealPhoto2,
          mealPhoto3, mealPhoto4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

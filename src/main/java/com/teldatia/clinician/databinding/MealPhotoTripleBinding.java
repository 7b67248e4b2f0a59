/*
 * Wraps the meal_photo_triple layout, a LinearLayout root holding three ImageViews, in an object
 * with one final field per image. inflate builds the view and hands it to bind, which resolves all
 * three ids before it constructs the binding, so either every field is set or no binding is
 * returned.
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

public final class MealPhotoTripleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mealPhoto1;

  @NonNull
  public final ImageView mealPhoto2;

  @NonNull
  public final ImageView mealPhoto3;

  private MealPhotoTripleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mealPhoto1,
      @NonNull ImageView mealPhoto2, @NonNull ImageView mealPhoto3) {
    this.rootView = rootView;
    this.mealPhoto1 = mealPhoto1;
    this.mealPhoto2 = mealPhoto2;
    this.mealPhoto3 = mealPhoto3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoTripleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, the call fails at addView, because the
    // parent is dereferenced there.
    View root = inflater.inflate(R.layout.meal_photo_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoTripleBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Photos are checked from 1 to 3 and the first miss ends the block, so if meal_photo_2 and
    // meal_photo_3 are both absent, only meal_photo_2 is named.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MealPhotoTripleBinding((LinearLayout) rootView, mealPhoto1, mealPhoto2, mealPhoto3
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the meal_photo_single layout, a LinearLayout root with one ImageView, meal_photo_1,
 * exposed as mealPhoto1. inflate creates the tree, and bind looks up that single id, returning the
 * binding or throwing with its resource name if it is absent.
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

public final class MealPhotoSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mealPhoto1;

  private MealPhotoSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mealPhoto1) {
    this.rootView = rootView;
    this.mealPhoto1 = mealPhoto1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root reaches bind. Manual attachment follows and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.meal_photo_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.meal_photo_1;
      ImageView mealPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (mealPhoto1 == null) {
        break missingId;
      }

      // Reached only when meal_photo_1 was found. The cast requires a LinearLayout root, otherwise
      // ClassCastException is thrown.
      return new MealPhotoSingleBinding((LinearLayout) rootView, mealPhoto1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the meal_view_photo_entry layout, which has no bound child views, so the binding only
 * holds and returns its LinearLayout root. Inflating a new view and binding an existing one both
 * end at bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class MealViewPhotoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealViewPhotoEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewPhotoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewPhotoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_view_photo_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewPhotoEntryBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A non-null view that is not a LinearLayout
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MealViewPhotoEntryBinding((LinearLayout) rootView);
  }
}

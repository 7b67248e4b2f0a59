/*
 * Binds the meal_photo_full_width_entry layout, exposing only its LinearLayout root and no child
 * fields.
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

public final class MealPhotoFullWidthEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealPhotoFullWidthEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoFullWidthEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoFullWidthEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root reaches bind. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.meal_photo_full_width_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is nothing to look up, so bind only rejects null with NullPointerException and casts. A
   * root of any other type throws ClassCastException.
   */
  @NonNull
  public static MealPhotoFullWidthEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MealPhotoFullWidthEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the meal_view_photos_wrapper layout, holding just its LinearLayout root with no bound
 * children. inflate loads the layout, optionally appends it to a parent, and passes the root to
 * bind, which checks for null and casts.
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

public final class MealViewPhotosWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealViewPhotosWrapperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewPhotosWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewPhotosWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent. The optional attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.meal_view_photos_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewPhotosWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MealViewPhotosWrapperBinding((LinearLayout) rootView);
  }
}

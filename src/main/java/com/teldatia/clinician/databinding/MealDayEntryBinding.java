/*
 * Binds the meal_day_entry layout, which exposes no child views, only its LinearLayout root
 * through getRoot.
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

public final class MealDayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealDayEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealDayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealDayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.meal_day_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no ids to look up, bind only checks for null and casts, so any non-null LinearLayout is
   * accepted whatever it contains. A null rootView throws NullPointerException with the message
   * rootView, and a root of any other type throws ClassCastException.
   */
  @NonNull
  public static MealDayEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MealDayEntryBinding((LinearLayout) rootView);
  }
}

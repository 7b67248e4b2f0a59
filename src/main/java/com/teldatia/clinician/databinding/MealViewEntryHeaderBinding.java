/*
 * Wraps the root of the meal_view_entry_header layout as a LinearLayout and gives no access to
 * child views. inflate builds the view and passes it to bind, which rejects null and casts the
 * root.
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

public final class MealViewEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealViewEntryHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewEntryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater with attach set to false so that layout params come from
    // it. Attaching is done separately below, only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.meal_view_entry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewEntryHeaderBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so a null root is rejected here with an exception
    // that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException at this cast.
    return new MealViewEntryHeaderBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the root of the meal_template_entry layout as a LinearLayout with no child fields.
 * Inflating builds the view and passes it to bind, which rejects null and casts it.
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

public final class MealTemplateEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealTemplateEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealTemplateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealTemplateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. addView runs below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.meal_template_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealTemplateEntryBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is caught here explicitly and reported
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the given view is not a LinearLayout.
    return new MealTemplateEntryBinding((LinearLayout) rootView);
  }
}

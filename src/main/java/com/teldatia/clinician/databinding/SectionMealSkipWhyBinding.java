/*
 * Binds the single text field of the meal-skip reason layout to a typed holder whose root is a
 * LinearLayout; inflate builds the layout and defers to bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionMealSkipWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mealSkipWhyEdit;

  private SectionMealSkipWhyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mealSkipWhyEdit) {
    this.rootView = rootView;
    this.mealSkipWhyEdit = mealSkipWhyEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealSkipWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealSkipWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.section_meal_skip_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealSkipWhyBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the missing case throws right away with
    // the resource name of mealSkipWhyEdit.
    int id = R.id.mealSkipWhyEdit;
    EditText mealSkipWhyEdit = ViewBindings.findChildViewById(rootView, id);
    if (mealSkipWhyEdit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only once the field is found; the root cast throws ClassCastException if the layout
    // root is another view type.
    return new SectionMealSkipWhyBinding((LinearLayout) rootView, mealSkipWhyEdit);
  }
}

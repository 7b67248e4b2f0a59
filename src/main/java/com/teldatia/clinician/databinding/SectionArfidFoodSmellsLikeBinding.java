/*
 * Wraps the section_arfid_food_smells_like layout in a typed object holding its root and one edit
 * field. inflate builds the tree and always finishes in bind, and bind checks that the field
 * exists before anything can use it, so a held instance never carries a null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SectionArfidFoodSmellsLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText foodSmellLikeEdit;

  private SectionArfidFoodSmellsLikeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText foodSmellLikeEdit) {
    this.rootView = rootView;
    this.foodSmellLikeEdit = foodSmellLikeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidFoodSmellsLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidFoodSmellsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the section root itself instead of the parent. That is
    // why the parent is attached separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.section_arfid_food_smells_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidFoodSmellsLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foodSmellLikeEdit;
      MaterialEditText foodSmellLikeEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodSmellLikeEdit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new SectionArfidFoodSmellsLikeBinding((LinearLayout) rootView, foodSmellLikeEdit);
    }
    // Reached only through the break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the section_arfid_food_tastes_like layout into a typed handle with its root and a single
 * edit field. Inflation always routes through bind, which performs the one lookup. If the lookup
 * fails, bind raises a NullPointerException carrying the missing id's resource name instead of
 * returning a partial object.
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

public final class SectionArfidFoodTastesLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText foodTastesLikeEdit;

  private SectionArfidFoodTastesLikeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText foodTastesLikeEdit) {
    this.rootView = rootView;
    this.foodTastesLikeEdit = foodTastesLikeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidFoodTastesLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form: passing null and false leaves the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidFoodTastesLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and addView below is the sole place the root is
    // attached.
    View root = inflater.inflate(R.layout.section_arfid_food_tastes_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidFoodTastesLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foodTastesLikeEdit;
      // Null means the id is absent under this root, and the labeled break jumps straight to the
      // error path.
      MaterialEditText foodTastesLikeEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodTastesLikeEdit == null) {
        break missingId;
      }

      return new SectionArfidFoodTastesLikeBinding((LinearLayout) rootView, foodTastesLikeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message text is the fixed prefix followed by the resource name, for example ending in
    // id/foodTastesLikeEdit for this lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

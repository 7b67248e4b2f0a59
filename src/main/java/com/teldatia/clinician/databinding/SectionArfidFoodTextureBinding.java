/*
 * Exposes the section_arfid_food_texture layout through a typed object holding its root and one
 * edit field. Both inflate overloads produce the tree and delegate to bind, which resolves the
 * field once. Later access goes through the stored references, not repeated findViewById calls.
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

public final class SectionArfidFoodTextureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText foodTextureEdit;

  private SectionArfidFoodTextureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText foodTextureEdit) {
    this.rootView = rootView;
    this.foodTextureEdit = foodTextureEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidFoodTextureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is free-standing and must be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidFoodTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. When attachToParent is true, the
    // manual addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.section_arfid_food_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidFoodTextureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foodTextureEdit;
      // Only the root's children are searched for the id. A null result skips the constructor and
      // goes to the exception.
      MaterialEditText foodTextureEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodTextureEdit == null) {
        break missingId;
      }

      return new SectionArfidFoodTextureBinding((LinearLayout) rootView, foodTextureEdit);
    }
    // getResourceName converts the failed id into readable text so the crash points at the view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

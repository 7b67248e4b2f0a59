/*
 * Connects the section_arfid_food_looks_like layout to a typed handle. inflate creates the tree
 * and passes it to bind, which locates the single text field and pairs it with the root. Callers
 * may inflate fresh or bind an existing tree, and either path yields the same two references.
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

public final class SectionArfidFoodLooksLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText foodLookLikeEdit;

  private SectionArfidFoodLooksLikeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText foodLookLikeEdit) {
    this.rootView = rootView;
    this.foodLookLikeEdit = foodLookLikeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidFoodLooksLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidFoodLooksLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the parent gives the root layout params sized for that parent.
    // addView then attaches it only when asked, and it throws if the flag is true while parent is
    // null.
    View root = inflater.inflate(R.layout.section_arfid_food_looks_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidFoodLooksLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foodLookLikeEdit;
      // The lookup returns null rather than throwing when no view under the root has this id. The
      // break below turns that null into a named error.
      MaterialEditText foodLookLikeEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodLookLikeEdit == null) {
        break missingId;
      }

      return new SectionArfidFoodLooksLikeBinding((LinearLayout) rootView, foodLookLikeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

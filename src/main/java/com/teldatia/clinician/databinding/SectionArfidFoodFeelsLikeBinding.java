/*
 * Gives typed access to the section_arfid_food_feels_like layout. Both inflate overloads build the
 * view tree and end in bind, which finds the one required edit field by id and stores it beside
 * the root. bind can also be called alone on a tree that was inflated elsewhere, and a tree
 * without that field fails there rather than later.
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

public final class SectionArfidFoodFeelsLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText foodFeelLikeEdit;

  private SectionArfidFoodFeelsLikeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText foodFeelLikeEdit) {
    this.rootView = rootView;
    this.foodFeelLikeEdit = foodFeelLikeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidFoodFeelsLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container, and the caller
    // must add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidFoodFeelsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, so the section root is still what comes
    // back. Attaching is done by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.section_arfid_food_feels_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidFoodFeelsLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foodFeelLikeEdit;
      MaterialEditText foodFeelLikeEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodFeelLikeEdit == null) {
        break missingId;
      }

      return new SectionArfidFoodFeelsLikeBinding((LinearLayout) rootView, foodFeelLikeEdit);
    }
    // id still holds the lookup that failed, so the message names that view in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the section_food_and_drink layout, whose root is a LinearLayout holding
 * one required EditText. Both inflate overloads build the layout and pass its root to bind, and
 * bind can also wrap a view that was inflated elsewhere. bind looks up the text field, casts the
 * root and creates the binding. If the field is not found, bind throws a NullPointerException
 * naming the missing resource.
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

public final class SectionFoodAndDrinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText foodAndDrink;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout foodAndDrinkSection;

  private SectionFoodAndDrinkBinding(@NonNull LinearLayout rootView, @NonNull EditText foodAndDrink,
      @NonNull LinearLayout foodAndDrinkSection) {
    this.rootView = rootView;
    this.foodAndDrink = foodAndDrink;
    this.foodAndDrinkSection = foodAndDrinkSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFoodAndDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached, so
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFoodAndDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; the add happens below only on request.
    View root = inflater.inflate(R.layout.section_food_and_drink, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFoodAndDrinkBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.foodAndDrink;
      EditText foodAndDrink = ViewBindings.findChildViewById(rootView, id);
      if (foodAndDrink == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout foodAndDrinkSection = (LinearLayout) rootView;

      return new SectionFoodAndDrinkBinding((LinearLayout) rootView, foodAndDrink,
          foodAndDrinkSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

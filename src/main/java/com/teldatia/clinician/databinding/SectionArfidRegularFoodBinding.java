/*
 * Wraps the section_arfid_regular_food layout, which holds two radio buttons and the
 * SegmentedGroup that holds them. inflate builds the tree and delegates to bind. bind resolves
 * newButton, regularButton and regularNewSelector in that order and returns an instance only when
 * every lookup succeeds. Callers read the selection or set listeners through these fields.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionArfidRegularFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton newButton;

  @NonNull
  public final RadioButton regularButton;

  @NonNull
  public final SegmentedGroup regularNewSelector;

  private SectionArfidRegularFoodBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton newButton, @NonNull RadioButton regularButton,
      @NonNull SegmentedGroup regularNewSelector) {
    this.rootView = rootView;
    this.newButton = newButton;
    this.regularButton = regularButton;
    this.regularNewSelector = regularNewSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidRegularFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidRegularFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, so the section root is returned and attached below
    // when requested.
    View root = inflater.inflate(R.layout.section_arfid_regular_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidRegularFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are checked before their group. If the layout lacked only the selector, both
      // button lookups would pass and id would be R.id.regularNewSelector when the error is
      // raised.
      id = R.id.newButton;
      RadioButton newButton = ViewBindings.findChildViewById(rootView, id);
      if (newButton == null) {
        break missingId;
      }

      id = R.id.regularButton;
      RadioButton regularButton = ViewBindings.findChildViewById(rootView, id);
      if (regularButton == null) {
        break missingId;
      }

      id = R.id.regularNewSelector;
      // Assigning the lookup to SegmentedGroup casts the found view to that type, so a view of
      // another class under this id throws ClassCastException.
      SegmentedGroup regularNewSelector = ViewBindings.findChildViewById(rootView, id);
      if (regularNewSelector == null) {
        break missingId;
      }

      // The top element of the layout must be a LinearLayout for this cast to hold.
      return new SectionArfidRegularFoodBinding((LinearLayout) rootView, newButton, regularButton,
          regularNewSelector);
    }
    // id was reassigned before each lookup, so it identifies the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

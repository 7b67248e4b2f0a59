/*
 * Binds a row layout with a check box and an edit button under a LinearLayout root. Both inflate
 * overloads feed the inflated tree to bind, which finds checkBox and then editButton by id and
 * constructs the binding only when both are present; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DbtCustomBehaviorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button editButton;

  private DbtCustomBehaviorRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Button editButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtCustomBehaviorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtCustomBehaviorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching later keeps the returned view the row itself, so the cast
    // in bind sees the LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.dbt_custom_behavior_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtCustomBehaviorRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // checkBox is looked up first, so when both views are missing the error reports checkBox, not
    // editButton.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new DbtCustomBehaviorRowBinding((LinearLayout) rootView, checkBox, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

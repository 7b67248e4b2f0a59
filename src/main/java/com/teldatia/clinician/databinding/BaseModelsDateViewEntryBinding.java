/*
 * Binds base_models_date_view_entry, a ConstraintLayout holding two parallel sets of views, each
 * made of a name TextView, a date TextView and a Button, told apart by the suffixes 1 and 2. The
 * inflate overloads feed the new root into bind, which finds all six children by id and returns a
 * holder whose fields never change.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class BaseModelsDateViewEntryBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind; getRoot hands it to callers that need the
   * whole entry.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final Button viewButton1;

  @NonNull
  public final Button viewButton2;

  /**
   * Private, since bind is the single way to build an instance, so no field can be null.
   */
  private BaseModelsDateViewEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date1, @NonNull TextView date2, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull Button viewButton1, @NonNull Button viewButton2) {
    this.rootView = rootView;
    this.date1 = date1;
    this.date2 = date2;
    this.name1 = name1;
    this.name2 = name2;
    this.viewButton1 = viewButton1;
    this.viewButton2 = viewButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseModelsDateViewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseModelsDateViewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attachment, if requested, is done here
    // by addView, so root stays the ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.base_models_date_view_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseModelsDateViewEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date_1, date_2, name_1, name_2, then the two buttons. The first null breaks out
    // with id still set to that view's id, which is turned into a readable name for the exception
    // below.
    missingId: {
      id = R.id.date_1;
      TextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date_2;
      TextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.name_1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name_2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.view_button_1;
      Button viewButton1 = ViewBindings.findChildViewById(rootView, id);
      if (viewButton1 == null) {
        break missingId;
      }

      id = R.id.view_button_2;
      Button viewButton2 = ViewBindings.findChildViewById(rootView, id);
      if (viewButton2 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the root came from this layout; a root of another
      // class throws ClassCastException.
      return new BaseModelsDateViewEntryBinding((ConstraintLayout) rootView, date1, date2, name1,
          name2, viewButton1, viewButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

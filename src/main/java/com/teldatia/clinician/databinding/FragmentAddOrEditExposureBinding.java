/*
 * Binds the exposure add-or-edit layout to typed fields. The one-argument inflate defers to the
 * three-argument one, which loads the layout and hands its root to bind. bind looks up each
 * required child by id, wraps the three included sub-layouts in their own bindings, and builds one
 * instance whose fields never change. A view missing from the layout makes bind throw instead of
 * returning a partly filled object, so callers can use every field without null checks.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddOrEditExposureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editDescr;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final TextView nameInfo;

  /**
   * Holds the binding built over the included layout's root, not the view itself, so the include's
   * children are reached through this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build an instance. Every argument it passes has already
   * been checked for null.
   */
  private FragmentAddOrEditExposureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText editDescr,
      @NonNull MaterialEditText editName, @NonNull TextView nameInfo,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editDescr = editDescr;
    this.editName = editName;
    this.nameInfo = nameInfo;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params, while adding the view
    // is left to the next step. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_exposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditExposureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. For example, with done_button
      // present and edit_descr absent, id still holds R.id.edit_descr when the block is left.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_descr;
      MaterialEditText editDescr = ViewBindings.findChildViewById(rootView, id);
      if (editDescr == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.name_info;
      TextView nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The include is bound here, before the next lookup, so a failure inside its own bind
      // surfaces ahead of any missing id further down.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentAddOrEditExposureBinding((ConstraintLayout) rootView, doneButton, editDescr,
          editName, nameInfo, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName turns the int left in id into a readable name of the form
    // package:id/edit_name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

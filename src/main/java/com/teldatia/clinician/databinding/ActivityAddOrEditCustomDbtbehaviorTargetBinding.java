/*
 * Gives typed access to the activity_add_or_edit_custom_dbtbehavior_target layout, whose
 * RelativeLayout root holds a scroll view, a name field, a checkbox, delete and done buttons, and
 * the patient bar, throbber and toolbar. bind resolves the eight IDs one by one, turning the three
 * included layouts into sub-bindings, and constructs the object only once all are found. inflate
 * is a front end to bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddOrEditCustomDbtbehaviorTargetBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that type without the caller casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CheckBox includeActionCheckbox;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialEditText targetNameEdit;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAddOrEditCustomDbtbehaviorTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deleteButton, @NonNull Button doneButton,
      @NonNull CheckBox includeActionCheckbox, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull MaterialEditText targetNameEdit,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.includeActionCheckbox = includeActionCheckbox;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.targetNameEdit = targetNameEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrEditCustomDbtbehaviorTargetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrEditCustomDbtbehaviorTargetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because attaching is done
    // separately below; passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_add_or_edit_custom_dbtbehavior_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrEditCustomDbtbehaviorTargetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete button, done button, checkbox, patient bar, scroll view,
    // name field, throbber, toolbar; the first null ends the block with id set to that view's ID.
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.includeActionCheckbox;
      CheckBox includeActionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (includeActionCheckbox == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // Each included layout is found as a plain View and then passed to its own binding's bind,
      // whose failures propagate from here.
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.targetNameEdit;
      MaterialEditText targetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (targetNameEdit == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // deleteButton and doneButton are both Buttons, so swapping them in this call would still
      // compile; the argument order must match the constructor's parameters.
      return new ActivityAddOrEditCustomDbtbehaviorTargetBinding((RelativeLayout) rootView,
          deleteButton, doneButton, includeActionCheckbox, binding_patient_bar_layout, scrollView,
          targetNameEdit, binding_throbber_layout, binding_toolbar_layout);
    }
    // Resolves the int ID to its resource name so the exception message is readable, then fails
    // with NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

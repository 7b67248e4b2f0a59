/*
 * Connects the activity_add_my_trigger_specify_primary layout to code, exposing a next button, a
 * MaterialEditText and the patient bar, throbber and toolbar sub-bindings. bind checks the five
 * IDs in a fixed order and stops at the first one missing. inflate only creates the view tree and
 * delegates to bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddMyTriggerSpecifyPrimaryBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout; bind casts its argument to that type, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final MaterialEditText primaryEdit;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAddMyTriggerSpecifyPrimaryBinding(@NonNull FrameLayout rootView,
      @NonNull Button nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull MaterialEditText primaryEdit, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.primaryEdit = primaryEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMyTriggerSpecifyPrimaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMyTriggerSpecifyPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.activity_add_my_trigger_specify_primary, parent, false);
    // parent is annotated nullable, but this branch dereferences it, so callers passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMyTriggerSpecifyPrimaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.primaryEdit;
      // findChildViewById is generic and takes its type from this assignment. A view with this ID
      // that is not a MaterialEditText causes ClassCastException rather than the missing-view
      // error.
      MaterialEditText primaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (primaryEdit == null) {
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

      return new ActivityAddMyTriggerSpecifyPrimaryBinding((FrameLayout) rootView, nextButton,
          binding_patient_bar_layout, primaryEdit, binding_throbber_layout,
          binding_toolbar_layout);
    }
    // Example: if primaryEdit is absent but the button and bar exist, id is R.id.primaryEdit here
    // and the message names that resource; the throbber and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_my_triggers_simple_add layout to typed fields: a list, a button
 * and three included sub-layouts, each held as its own binding object. Both inflate methods end in
 * bind, and a caller that already has the inflated root can pass it to bind directly. bind
 * resolves every required child by id before the private constructor runs, so no instance exists
 * with a missing view. A missing id instead raises a NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityMyTriggersSimpleAddBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Stored as the included layout's binding rather than as a plain View, so callers reach its
   * children through this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button somethingElseButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyTriggersSimpleAddBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button somethingElseButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.somethingElseButton = somethingElseButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, yet a non-null parent still supplies layout params for
    // the root. Attaching is done by hand on the next line, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_triggers_simple_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The include is first found as a plain View and null-checked, then wrapped. Anything
      // PatientBarBinding.bind throws propagates unchanged out of this method.
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.somethingElseButton;
      Button somethingElseButton = ViewBindings.findChildViewById(rootView, id);
      if (somethingElseButton == null) {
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

      return new ActivityMyTriggersSimpleAddBinding((FrameLayout) rootView, listView,
          binding_patient_bar_layout, somethingElseButton, binding_throbber_layout,
          binding_toolbar_layout);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // absent view. For example, if listView is found but patient_bar_layout is not, the message
    // carries the resource name of R.id.patient_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

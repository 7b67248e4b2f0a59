/*
 * Binds the activity_add_my_trigger_person layout to typed fields: inflate expands the layout and
 * passes its root to bind. bind finds the list, patient bar, throbber and toolbar by ID and wraps
 * the three included layouts in their own bindings. Every lookup must succeed, or bind throws
 * instead of returning a partly filled object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityAddMyTriggerPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAddMyTriggerPersonBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMyTriggerPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater builds no layout params for the root and its layout_
    // attributes are dropped; whoever adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMyTriggerPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: a non-null parent only supplies layout params. addView attaches
    // afterwards and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_add_my_trigger_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMyTriggerPersonBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this labelled block leaves id
    // holding the first missing view's ID, checked in the order list, patient bar, throbber,
    // toolbar.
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
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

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

      // The cast requires the layout root to be a FrameLayout; a root of another class throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityAddMyTriggerPersonBinding((FrameLayout) rootView, listView,
          binding_patient_bar_layout, binding_throbber_layout, binding_toolbar_layout);
    }
    // Resolves the failing ID to its resource name, e.g. one ending in id/toolbar_layout when only
    // the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

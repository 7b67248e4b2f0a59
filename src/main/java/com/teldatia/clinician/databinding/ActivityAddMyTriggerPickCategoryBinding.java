/*
 * Holds typed references to the views of activity_add_my_trigger_pick_category: a list, a patient
 * bar, a throbber and a toolbar. Both inflate overloads end in bind, which looks each view up
 * under the given root and binds the included layouts through their own bind methods. It throws if
 * any ID is absent, so every field of a returned instance is non-null.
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

public final class ActivityAddMyTriggerPickCategoryBinding implements ViewBinding {
  /**
   * Set once in the private constructor and never replaced; the binding keeps no other state.
   */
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

  private ActivityAddMyTriggerPickCategoryBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAddMyTriggerPickCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false): the root is returned unattached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMyTriggerPickCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_my_trigger_pick_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMyTriggerPickCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as the single exit for failures: any null lookup breaks to the code
    // below with id still set to the ID being searched for.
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
      // Reached only once the patient bar view exists; an exception from PatientBarBinding.bind
      // propagates before the throbber and toolbar are looked up.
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

      return new ActivityAddMyTriggerPickCategoryBinding((FrameLayout) rootView, listView,
          binding_patient_bar_layout, binding_throbber_layout, binding_toolbar_layout);
    }
    // The local named missingId does not clash with the block label, since Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

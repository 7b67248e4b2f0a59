/*
 * Binds the views of the questionnaire type action layout to typed fields: a root LinearLayout,
 * three buttons, and nested bindings for an included patient bar and toolbar. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and builds the
 * instance only when every child is present. The first absent id ends the lookup and is reported
 * by name in a NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentQuestionnaireTypeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the patient_bar_layout view, not the view itself;
   * toolbarLayout below works the same way with the toolbar_layout view.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button requestOnceButton;

  @NonNull
  public final Button requestRepeatedButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button viewButton;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has returned non-null.
   */
  private FragmentQuestionnaireTypeActionBinding(@NonNull LinearLayout rootView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button requestOnceButton,
      @NonNull Button requestRepeatedButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button viewButton) {
    this.rootView = rootView;
    this.patientBarLayout = patientBarLayout;
    this.requestOnceButton = requestOnceButton;
    this.requestRepeatedButton = requestRepeatedButton;
    this.toolbarLayout = toolbarLayout;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionnaireTypeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionnaireTypeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_questionnaire_type_action, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly; the
      // one-argument overload passes null with false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionnaireTypeActionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported after the block.
    int id;
    // For example, if request_repeated_button is absent, the two earlier lookups succeed, id is
    // left at request_repeated_button, and toolbar_layout and view_button are never searched.
    missingId: {
      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception thrown from this call propagates before
      // request_once_button is checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.request_once_button;
      Button requestOnceButton = ViewBindings.findChildViewById(rootView, id);
      if (requestOnceButton == null) {
        break missingId;
      }

      id = R.id.request_repeated_button;
      Button requestRepeatedButton = ViewBindings.findChildViewById(rootView, id);
      if (requestRepeatedButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentQuestionnaireTypeActionBinding((LinearLayout) rootView,
          binding_patientBarLayout, requestOnceButton, requestRepeatedButton,
          binding_toolbarLayout, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the questionnaire screen from activity_view_questionnaire: a close button, a text view,
 * and two included sections, the patient bar and the toolbar, each held as its own nested binding.
 * The inflate overloads build the tree and pass it to bind, which resolves the four children in
 * order and throws with the first missing id, so no field of a returned instance is null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityViewQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Nested binding for the include at patient_bar_layout, built by PatientBarBinding.bind from the
   * found view.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityViewQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView text, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.patientBarLayout = patientBarLayout;
    this.text = text;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_questionnaire, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here; each include is wrapped only after its null check, so
    // PatientBarBinding.bind and ToolbarBinding.bind never get null from this method.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Wrapping runs before text and toolbar_layout are looked up, so any exception from this
      // nested bind surfaces ahead of those checks.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityViewQuestionnaireBinding((LinearLayout) rootView, closeButton,
          binding_patientBarLayout, text, binding_toolbarLayout);
    }
    // For a missing close button the message reads Missing required view with ID: followed by the
    // full name, <package>:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the clinical-goal detail screen, whose top view is a RelativeLayout with name, description
 * and date text, a container for step content, and three included layouts: patient bar, throbber
 * and toolbar. The inflate overloads create the layout detached, optionally add it to a parent,
 * and pass its top view to bind. bind resolves seven ids in a fixed order, wrapping each included
 * view in its own binding as soon as it is found, and throws naming the first id that is missing.
 * Callers reach the included layouts' children only through the nested bindings.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ViewClinicalGoalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView datesTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final LinearLayout step1Container;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ViewClinicalGoalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView datesTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView nameTextView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull LinearLayout step1Container, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.datesTextView = datesTextView;
    this.descriptionTextView = descriptionTextView;
    this.nameTextView = nameTextView;
    this.patientBarLayout = patientBarLayout;
    this.step1Container = step1Container;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicalGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen without a parent; attachToParent is false, so addView is not reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClinicalGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, root is the layout's own RelativeLayout, and attaching is left to
    // the explicit addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.view_clinical_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClinicalGoalBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is dates, description, name, patient bar, step container, throbber, toolbar. A
    // break at any step leaves id set to that step's id and skips the rest; for example, a missing
    // step1Container means the throbber and toolbar are never searched for.
    missingId: {
      id = R.id.datesTextView;
      TextView datesTextView = ViewBindings.findChildViewById(rootView, id);
      if (datesTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar is wrapped right after it is found and before the next lookup, so a nested
      // bind happens for each included view that is present.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.step1Container;
      LinearLayout step1Container = ViewBindings.findChildViewById(rootView, id);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber view is kept only as a ThrobberBinding; its own children are resolved inside
      // that wrapper.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar likewise becomes a ToolbarBinding, which is the last lookup before the holder
      // is built.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the top view to be a RelativeLayout; a different root type fails here
      // with a ClassCastException.
      return new ViewClinicalGoalBinding((RelativeLayout) rootView, datesTextView,
          descriptionTextView, nameTextView, binding_patientBarLayout, step1Container,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Only reached through a break, so the message names the first missing view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

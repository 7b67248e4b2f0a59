/*
 * Binds the activity_medical_questionnaires layout. inflate builds the view tree and passes it to
 * bind, which finds seven views by id and three included layouts, each wrapped in its own binding
 * class. The result holds the ConstraintLayout root and public final references to two
 * RecyclerViews, a segmented selector, two radio buttons, a request button, a nav bar menu, and
 * the patient bar, throbber and toolbar bindings. bind either returns a fully filled instance or
 * stops at the first id it cannot find, so callers get no partly filled binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityMedicalQuestionnairesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView completedRecyclerView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds a binding for the included patient bar rather than its root view, so its child views are
   * reached through this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final SegmentedGroup questionnaireTypeSelector;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final RecyclerView requestedRecyclerView;

  @NonNull
  public final RadioButton selectCompletedButton;

  @NonNull
  public final RadioButton selectRequestedButton;

  /**
   * The included throbber is bound with ThrobberLowerBinding, a different type from the
   * ThrobberBinding used for the same throbber_layout id in the medication reminder binding.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicalQuestionnairesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView completedRecyclerView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout,
      @NonNull SegmentedGroup questionnaireTypeSelector, @NonNull Button requestButton,
      @NonNull RecyclerView requestedRecyclerView,
      @NonNull RadioButton selectCompletedButton, @NonNull RadioButton selectRequestedButton,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.completedRecyclerView = completedRecyclerView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.questionnaireTypeSelector = questionnaireTypeSelector;
    this.requestButton = requestButton;
    this.requestedRecyclerView = requestedRecyclerView;
    this.selectCompletedButton = selectCompletedButton;
    this.selectRequestedButton = selectRequestedButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalQuestionnairesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalQuestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_medical_questionnaires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalQuestionnairesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, with id left on the missing view.
    // Lookups run in the order written, so only the first missing id is reported and later ones
    // are never checked.
    missingId: {
      id = R.id.completed_recycler_view;
      RecyclerView completedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (completedRecyclerView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are first found as plain Views, because only their root is needed here.
      // The matching binding's bind then resolves the children inside that root.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises comes before
      // the later ids here are checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.questionnaire_type_selector;
      // The assignment casts whatever view carries this id to SegmentedGroup, so a view of another
      // type throws ClassCastException instead of breaking out.
      SegmentedGroup questionnaireTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireTypeSelector == null) {
        break missingId;
      }

      id = R.id.request_button;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.requested_recycler_view;
      RecyclerView requestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_completed_button;
      RadioButton selectCompletedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCompletedButton == null) {
        break missingId;
      }

      id = R.id.select_requested_button;
      RadioButton selectRequestedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRequestedButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This cast means bind accepts only a ConstraintLayout root. Any other root type throws
      // ClassCastException, and only after every lookup has already succeeded.
      return new ActivityMedicalQuestionnairesBinding((ConstraintLayout) rootView,
          completedRecyclerView, navBarMenu, binding_patientBarLayout, questionnaireTypeSelector,
          requestButton, requestedRecyclerView, selectCompletedButton, selectRequestedButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // A missing request_button, for example, gives a message ending in a name of the form
    // package:id/request_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

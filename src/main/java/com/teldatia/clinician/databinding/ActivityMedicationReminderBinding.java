/*
 * Binds the activity_medication_reminder layout to typed references. inflate creates the tree
 * under a RelativeLayout root, and bind finds five views and three included layouts by id. The
 * included patient bar, throbber and toolbar are wrapped in their own binding classes, so their
 * children are reached through those fields. Lookups run in a fixed order, and the first missing
 * id ends bind with a NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMedicationReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enableRemindersButton;

  @NonNull
  public final LinearLayout enableRemindersContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the included patient bar's binding rather than its root view.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This screen binds throbber_layout with ThrobberBinding, while the questionnaire and meditation
   * bindings use ThrobberLowerBinding for the same id.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicationReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enableRemindersButton, @NonNull LinearLayout enableRemindersContainer,
      @NonNull TextView infoText, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.enableRemindersButton = enableRemindersButton;
    this.enableRemindersContainer = enableRemindersContainer;
    this.infoText = infoText;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return and keeps id on the failed lookup. Views after the first
    // missing one are not checked.
    missingId: {
      id = R.id.enableRemindersButton;
      Button enableRemindersButton = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersButton == null) {
        break missingId;
      }

      id = R.id.enableRemindersContainer;
      LinearLayout enableRemindersContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersContainer == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View; PatientBarBinding.bind then resolves the children under it before
      // the next id here is tried.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind comes before the toolbar lookup runs.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This cast accepts only a RelativeLayout root; another root type throws ClassCastException
      // after all lookups have succeeded.
      return new ActivityMedicationReminderBinding((RelativeLayout) rootView, enableRemindersButton,
          enableRemindersContainer, infoText, navBarMenu, binding_patientBarLayout, recyclerView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // A missing info_text view, for example, gives a message ending in a name of the form
    // package:id/info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

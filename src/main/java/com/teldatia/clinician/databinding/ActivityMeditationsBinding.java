/*
 * Binds the activity_meditations layout. bind finds the add button, nav bar menu and recycler view
 * by id, wraps the included patient bar, throbber and toolbar in their own bindings, and stores
 * everything with the RelativeLayout root. inflate creates the tree, attaches it by hand if asked,
 * then delegates to bind. A missing id ends bind with a NullPointerException that names the first
 * view not found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMeditationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMeditationButton;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the included patient bar's binding; its children are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Uses ThrobberLowerBinding for the included throbber, the same type the questionnaire binding
   * uses.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMeditationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMeditationButton, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addMeditationButton = addMeditationButton;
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
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Because attaching is manual, attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_meditations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return with id left on the missing view. Lookups stop at the
    // first failure, so later views go unchecked.
    missingId: {
      id = R.id.add_meditation_button;
      Button addMeditationButton = ViewBindings.findChildViewById(rootView, id);
      if (addMeditationButton == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are fetched as plain Views, and their own bind resolves the children
      // inside.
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
      // This nested bind runs before the toolbar lookup, so any exception it raises comes first.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a RelativeLayout root; any other type throws ClassCastException once
      // every lookup has passed.
      return new ActivityMeditationsBinding((RelativeLayout) rootView, addMeditationButton,
          navBarMenu, binding_patientBarLayout, recyclerView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // A missing add_meditation_button, for example, yields a message ending in a name of the form
    // package:id/add_meditation_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

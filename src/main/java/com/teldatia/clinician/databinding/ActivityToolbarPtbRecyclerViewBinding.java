/*
 * Wraps an inflated activity_toolbar_ptb_recycler_view layout so callers reach its views through
 * typed final fields instead of id lookups. Both inflate methods build the view tree and pass it
 * to bind. bind finds five required children by id, turns the three included sub-layouts into
 * their own binding objects and constructs the instance. A missing child ends in a
 * NullPointerException that names its resource. After construction the object only hands out
 * references and keeps no other state.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityToolbarPtbRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarMenu navBar;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance comes from bind with all six references already found and non-null.
   */
  private ActivityToolbarPtbRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BarMenu navBar, @NonNull PatientBarBinding patientBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBar = navBar;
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
  public static ActivityToolbarPtbRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarPtbRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters for the root. Attaching is
    // done by hand below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_toolbar_ptb_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarPtbRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.navBar;
      // The result is assigned to a BarMenu, so a view with this id of another class throws
      // ClassCastException here rather than returning null.
      BarMenu navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Stores the binding built from the included view, not the view itself; a failure inside
      // PatientBarBinding.bind surfaces before recycler_view is even looked up.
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
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException, and only after every lookup has succeeded.
      return new ActivityToolbarPtbRecyclerViewBinding((RelativeLayout) rootView, navBar,
          binding_patientBarLayout, recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    // id still holds the lookup that returned null. For example, with navBar present but
    // patient_bar_layout absent, the message ends in a name of the form
    // package:id/patient_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

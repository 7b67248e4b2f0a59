/*
 * Gives typed access to the ml_configure_logging layout: a RecyclerView, a BarMenu and three
 * included layouts, each included layout wrapped in its own binding. inflate creates the layout
 * detached and passes the root to bind. bind checks the ids in the order written, throws on the
 * first one it cannot find, and builds the instance only when all five are present.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class MlConfigureLoggingBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must keep that class at its top level.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView logTypesRecyclerView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the binding built by PatientBarBinding.bind from the included view with id
   * patient_bar_layout, not that view itself.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MlConfigureLoggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView logTypesRecyclerView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.logTypesRecyclerView = logTypesRecyclerView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlConfigureLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlConfigureLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout's root
    // rather than parent, and it is added to parent only on request. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ml_configure_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlConfigureLoggingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Breaking out leaves id at the failed lookup. For example, if the RecyclerView and
    // nav_bar_menu are found but patient_bar_layout is not, the error names patient_bar_layout,
    // and neither throbber_layout nor toolbar_layout is searched.
    missingId: {
      id = R.id.log_types_recycler_view;
      RecyclerView logTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are fetched as plain View and bound only after the null check, so a
      // missing include still yields the named-id error.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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

      // Reached only when all five lookups succeeded.
      return new MlConfigureLoggingBinding((ConstraintLayout) rootView, logTypesRecyclerView,
          navBarMenu, binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

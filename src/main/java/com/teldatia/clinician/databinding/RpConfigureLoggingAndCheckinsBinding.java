/*
 * Binds the rp_configure_logging_and_checkins layout to typed fields: two radio buttons, a
 * segmented selector, two recycler views, a nav bar menu and three included layouts held as their
 * own bindings. inflate creates the root and delegates to bind. bind looks up all nine views in a
 * fixed order and builds the instance only once every one is found. The first missing view ends
 * the call with an exception naming its id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class RpConfigureLoggingAndCheckinsBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkInQuestionsButton;

  @NonNull
  public final RecyclerView checkInRecyclerView;

  @NonNull
  public final RadioButton enabledLogTypesButton;

  @NonNull
  public final SegmentedGroup logOrCheckInSelector;

  @NonNull
  public final RecyclerView logTypesRecyclerView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the binding built from the included patient bar view, not the view itself;
   * throbberLayout and toolbarLayout follow the same pattern.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; bind is the only caller, and it passes only values it has checked for null.
   */
  private RpConfigureLoggingAndCheckinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkInQuestionsButton, @NonNull RecyclerView checkInRecyclerView,
      @NonNull RadioButton enabledLogTypesButton, @NonNull SegmentedGroup logOrCheckInSelector,
      @NonNull RecyclerView logTypesRecyclerView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkInQuestionsButton = checkInQuestionsButton;
    this.checkInRecyclerView = checkInRecyclerView;
    this.enabledLogTypesButton = enabledLogTypesButton;
    this.logOrCheckInSelector = logOrCheckInSelector;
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
  public static RpConfigureLoggingAndCheckinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpConfigureLoggingAndCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching happens below only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.rp_configure_logging_and_checkins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpConfigureLoggingAndCheckinsBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and reaches the throw with id left at the failed lookup. For
    // example, if logOrCheckInSelector is missing, the three lookups before it succeed, id equals
    // R.id.logOrCheckInSelector, and its name appears in the message.
    missingId: {
      id = R.id.check_in_questions_button;
      RadioButton checkInQuestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInQuestionsButton == null) {
        break missingId;
      }

      id = R.id.check_in_recycler_view;
      RecyclerView checkInRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkInRecyclerView == null) {
        break missingId;
      }

      id = R.id.enabled_log_types_button;
      RadioButton enabledLogTypesButton = ViewBindings.findChildViewById(rootView, id);
      if (enabledLogTypesButton == null) {
        break missingId;
      }

      id = R.id.logOrCheckInSelector;
      // The generic result is cast on assignment, so a view with this id that is not a
      // SegmentedGroup throws ClassCastException rather than breaking out.
      SegmentedGroup logOrCheckInSelector = ViewBindings.findChildViewById(rootView, id);
      if (logOrCheckInSelector == null) {
        break missingId;
      }

      id = R.id.log_types_recycler_view;
      RecyclerView logTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // BarMenu is looked up like any other widget; unlike the three include roots, no nested
      // binding is built for it.
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later lookups, so it
      // is dropped if a later view is missing.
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

      return new RpConfigureLoggingAndCheckinsBinding((ConstraintLayout) rootView,
          checkInQuestionsButton, checkInRecyclerView, enabledLogTypesButton, logOrCheckInSelector,
          logTypesRecyclerView, navBarMenu, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Converts the numeric id to its resource name for the message; the local and the label share
    // a name, but they live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

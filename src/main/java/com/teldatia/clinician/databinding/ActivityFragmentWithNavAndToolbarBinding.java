/*
 * Gives typed access to the activity_fragment_with_nav_and_toolbar layout: an autocomplete field,
 * a fragment container, a BarMenu and included layouts for the patient bar, throbber and toolbar.
 * bind searches for each by id in field order and returns a new instance only when all are
 * present. Each included layout is bound through its own binding class, whose bind runs before
 * this one finishes. A missing view ends the search and raises a NullPointerException carrying its
 * resource name.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

/**
 * A view binding class for the layout file {@code activity_fragment_with_nav_and_toolbar.xml}.
 */
public final class ActivityFragmentWithNavAndToolbarBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BarMenu navBar;

  /**
   * Included layouts are stored as their own binding objects, so their inner views are reached
   * through these fields rather than directly.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityFragmentWithNavAndToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull BarMenu navBar, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.navBar = navBar;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentWithNavAndToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentWithNavAndToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does that
    // instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragment_with_nav_and_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentWithNavAndToolbarBinding bind(@NonNull View rootView) {
    int id;
    // On any break control leaves this block with id set to the view just searched for; e.g. if
    // navBar is missing, id equals R.id.navBar and the autotext and container lookups have already
    // succeeded.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BarMenu navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Binding the patient bar here, before the throbber lookup, means a missing view inside the
      // patient bar layout is reported before a missing throbber.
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

      return new ActivityFragmentWithNavAndToolbarBinding((RelativeLayout) rootView, autotext,
          fragmentContainer, navBar, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName converts the int id to its full name so the exception message shows which
    // view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the views of the settings_customize_log_form layout into one object, so callers reach
 * its patient bar, recycler view, throbber and toolbar without looking up ids. Both inflate
 * overloads end in bind. bind finds each required child under the root and wraps the three
 * included layouts in their own bindings. It then returns a filled instance or throws. Fields are
 * final and set once by the private constructor, so bind is the only way an instance is made.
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

public final class SettingsCustomizeLogFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsCustomizeLogFormBinding(@NonNull RelativeLayout rootView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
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
  public static SettingsCustomizeLogFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and the inflater has no container from which to
    // build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind receives the right view. Attaching is done by hand below, which means a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_customize_log_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own binding class, so this
      // field exposes that layout's children rather than the raw view.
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

      // The cast requires the layout's root to be a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new SettingsCustomizeLogFormBinding((RelativeLayout) rootView, binding_patientBarLayout,
          recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    // This is reached only through a break, with id still holding the lookup that failed. For
    // example, if recycler_view is absent, the two later lookups never run and the message names
    // recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

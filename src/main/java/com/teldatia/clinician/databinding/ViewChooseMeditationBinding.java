/*
 * Binds the choose-meditation screen, whose top view is a LinearLayout holding a toolbar, a
 * patient bar, a RecyclerView list and a bottom bar with preview and next buttons. The inflate
 * overloads create the layout detached, optionally attach it, and pass its top view to bind. bind
 * resolves six ids in a fixed order; the patient bar and toolbar are included layouts, so their
 * views are wrapped in PatientBarBinding and ToolbarBinding before the holder is built. The first
 * missing id aborts the bind with a NullPointerException naming it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ViewChooseMeditationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ViewChooseMeditationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button previewButton,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.previewButton = previewButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding, leaving the caller to add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own LinearLayout. addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_choose_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseMeditationBinding bind(@NonNull View rootView) {
    int id;
    // Every required view is checked in turn. For example, with bottom_bar and next_button present
    // but patient_bar_layout absent, id is R.id.patient_bar_layout on exit, and the remaining
    // three lookups are skipped.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The raw patient bar view is replaced by its nested binding; only the binding is kept in
      // the holder.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.preview_button;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is likewise stored only as a ToolbarBinding, so toolbar children are reached
      // through toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the top view to be a LinearLayout; another root type would throw a
      // ClassCastException here.
      return new ViewChooseMeditationBinding((LinearLayout) rootView, bottomBar, nextButton,
          binding_patientBarLayout, previewButton, recyclerView, binding_toolbarLayout);
    }
    // Reached only via a break, so id is the first id in lookup order that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

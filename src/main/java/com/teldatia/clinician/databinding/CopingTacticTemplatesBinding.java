/*
 * Binds the coping_tactic_templates layout: a FrameLayout root holding a ListView plus two
 * included layouts, the patient bar and the toolbar, each wrapped in its own binding. inflate
 * builds the tree and defers to bind. bind finds every required child by id and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class CopingTacticTemplatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CopingTacticTemplatesBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind expects; the
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.coping_tactic_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticTemplatesBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.listView;
      // Children are checked in field order, so if both listView and toolbar_layout are absent the
      // error names listView.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The include's root is handed to PatientBarBinding.bind, so its inner views are reached
      // through that nested binding.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      return new CopingTacticTemplatesBinding((FrameLayout) rootView, listView,
          binding_patientBarLayout, binding_toolbarLayout);
    }
    // This is reached only after a break; getResourceName turns id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

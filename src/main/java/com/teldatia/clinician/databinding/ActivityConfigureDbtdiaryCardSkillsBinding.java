/*
 * Binds the activity_configure_dbtdiary_card_skills layout to typed fields. inflate creates the
 * tree and hands its root to bind. bind finds an AutoCompleteTextView, a ListView and three
 * included sub-layouts by ID, wrapping each sub-layout in its own binding. The lookups run in a
 * set order, and the first ID that is not found ends binding with an exception. Instances hold
 * their views in final fields, and getRoot returns the RelativeLayout root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityConfigureDbtdiaryCardSkillsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, after every argument has been checked non-null.
   */
  private ActivityConfigureDbtdiaryCardSkillsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ListView listView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardSkillsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardSkillsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent only shapes the layout params, and addView attaches it
    // afterwards when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_configure_dbtdiary_card_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardSkillsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so if the ListView is missing, id equals R.id.listView at the break
    // and the later lookups never run.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included patient bar is bound on its own root, keeping its ID search inside that
      // sub-tree.
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // The root is cast rather than looked up, because findChildViewById never returns rootView
      // itself.
      return new ActivityConfigureDbtdiaryCardSkillsBinding((RelativeLayout) rootView, autotext,
          listView, binding_patient_bar_layout, binding_throbber, binding_toolbar_layout);
    }
    // Converts the ID of the first missing view into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

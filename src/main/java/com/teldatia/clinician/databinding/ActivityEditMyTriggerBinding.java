/*
 * Holds typed references to every required view in R.layout.activity_edit_my_trigger, so screen
 * code can reach the done button, notes field, two labels and three included sub-layouts without
 * repeated lookups. Both inflate overloads build the tree and pass it to bind, and bind is the
 * only caller of the private constructor. A binding comes back complete or not at all: bind throws
 * at the first view it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityEditMyTriggerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText notesEdit;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityEditMyTriggerBinding(@NonNull FrameLayout rootView, @NonNull Button doneButton,
      @NonNull MaterialEditText notesEdit, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView primaryTextLabel, @NonNull TextView secondaryTextLabel,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.notesEdit = notesEdit;
    this.patientBarLayout = patientBarLayout;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached, and LayoutInflater does not apply its root tag's
    // layout params against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView still lets parent shape the
    // layout params, while this method decides whether to attach. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_my_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyTriggerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the failing entry. For
      // example, a missing notesEdit leaves id equal to R.id.notesEdit. A view whose visibility is
      // gone is still found; only a view absent from the tree fails.
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.notesEdit;
      MaterialEditText notesEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesEdit == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included layout's root view goes to that type's own bind, which resolves the children
      // inside it.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityEditMyTriggerBinding((FrameLayout) rootView, doneButton, notesEdit,
          patientBarLayout, primaryTextLabel, secondaryTextLabel, throbberLayout, toolbarLayout);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.teldatia.clinician:id/notesEdit, so the message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

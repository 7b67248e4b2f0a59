/*
 * Gathers the views of the activity_add_my_trigger_notes layout, whose root is a FrameLayout, into
 * final non-null fields. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind checks seven required ids in turn and throws, naming the first one absent.
 * The notes field is a MaterialEditText from an external library, and the patient bar, throbber
 * and toolbar are kept as nested bindings built from their root views.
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

public final class ActivityAddMyTriggerNotesBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, since bind casts the root to that class.
   */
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

  /**
   * Only bind calls this, with values already checked for null. The two TextView parameters sit
   * next to each other, so swapping primaryTextLabel and secondaryTextLabel would still compile.
   */
  private ActivityAddMyTriggerNotesBinding(@NonNull FrameLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText notesEdit,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView primaryTextLabel,
      @NonNull TextView secondaryTextLabel, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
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
  public static ActivityAddMyTriggerNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMyTriggerNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens by hand below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_add_my_trigger_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMyTriggerNotesBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    // The block is labelled missingId, and each failed lookup breaks out of it with id still set
    // to the id just tried. For that reason id must be assigned before each lookup, not after.
    missingId: {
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
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // This is built right after its null check. If a later view is missing, the thrown exception
      // discards it.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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

      // This line is reached only when all seven lookups succeeded. A root that is not a
      // FrameLayout still fails this cast with ClassCastException.
      return new ActivityAddMyTriggerNotesBinding((FrameLayout) rootView, doneButton, notesEdit,
          binding_patientBarLayout, primaryTextLabel, secondaryTextLabel, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName turns the int id back into its package:type/name form. For example, when
    // notesEdit is absent, the message ends in com.teldatia.clinician:id/notesEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

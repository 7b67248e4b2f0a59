/*
 * Binds the view tree of R.layout.simple_add_goals: a button, two edit fields and three included
 * sub-layouts, each wrapped in its own nested binding class. inflate builds the tree and passes it
 * to bind. bind checks the ids in a fixed order and builds each nested binding right after its
 * child is found. It throws with the name of the first missing id, or returns an object whose
 * getRoot is the top RelativeLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SimpleAddGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final MaterialEditText goalDesc;

  @NonNull
  public final MaterialEditText goalName;

  /**
   * This field and the two after it hold nested bindings rather than views, so their inner views
   * are reached through them, e.g. toolbarLayout's own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SimpleAddGoalsBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull MaterialEditText goalDesc, @NonNull MaterialEditText goalName,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.goalDesc = goalDesc;
    this.goalName = goalName;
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
  public static SimpleAddGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleAddGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, the root is added in the next
    // step, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.simple_add_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleAddGoalsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // id is set before each lookup so that a break leaves the failing id in it; if add_button and
    // goal_desc are found but goal_name is not, the error names goal_name.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.goal_desc;
      // The edit fields are cast on assignment, so a view of another type with this id throws
      // ClassCastException instead of reaching the missing-view error.
      MaterialEditText goalDesc = ViewBindings.findChildViewById(rootView, id);
      if (goalDesc == null) {
        break missingId;
      }

      id = R.id.goal_name;
      MaterialEditText goalName = ViewBindings.findChildViewById(rootView, id);
      if (goalName == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View; the PatientBarBinding is built only after the null check passes.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      // If this id is missing, the patient bar's nested binding has already been built but is
      // discarded with the throw.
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

      // Reached only when all six children are found; the root must be a RelativeLayout or this
      // cast throws.
      return new SimpleAddGoalsBinding((RelativeLayout) rootView, addButton, goalDesc, goalName,
          binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName gives the id's package:type/entry name, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the pick-teacher dialog layout: a LinearLayout root that is itself exposed
 * as mainLayout, holding a prompt text and included patient bar and toolbar layouts. bind resolves
 * three ids under the root, wraps the two includes in their own bindings, and stores the results;
 * the inflate overloads just build the tree and call bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DialogFragmentPickTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView pickFormatText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogFragmentPickTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView pickFormatText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.patientBarLayout = patientBarLayout;
    this.pickFormatText = pickFormatText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPickTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPickTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's LinearLayout, which bind uses as
    // mainLayout; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_pick_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPickTeacherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is taken directly, with no lookup, so mainLayout can never be the missing id; the
      // cast throws ClassCastException if the top view is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.pick_format_text;
      TextView pickFormatText = ViewBindings.findChildViewById(rootView, id);
      if (pickFormatText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new DialogFragmentPickTeacherBinding((LinearLayout) rootView, mainLayout,
          binding_patientBarLayout, pickFormatText, binding_toolbarLayout);
    }
    // id is the first failed lookup among the three; for example, a missing toolbar_layout is
    // reported only after both earlier lookups and PatientBarBinding.bind succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

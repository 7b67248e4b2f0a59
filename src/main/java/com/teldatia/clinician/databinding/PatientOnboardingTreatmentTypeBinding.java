/*
 * Binds the children of the patient_onboarding_treatment_type layout to typed final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order and wraps the
 * three included sections in their own bindings. It builds the instance only when every child is
 * found, and otherwise throws a NullPointerException naming the first id that is absent. The
 * private constructor sets each field once, so a binding never changes after it is built.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PatientOnboardingTreatmentTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout loggingGoalsContainer;

  @NonNull
  public final Button nextButton;

  /**
   * Holds the nested binding built from the included view rather than the view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PatientOnboardingTreatmentTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLabel, @NonNull ListView listView,
      @NonNull LinearLayout loggingGoalsContainer, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.listView = listView;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingTreatmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingTreatmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // parent instead of the layout's own root, and bind needs that root. A non-null parent still
    // supplies the root's layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.patient_onboarding_treatment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingTreatmentTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds that view's id, so
    // the code after the block knows which one was missing. The success path returns from inside
    // the block.
    missingId: {
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loggingGoalsContainer;
      LinearLayout loggingGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggingGoalsContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind, and the resulting binding is
      // kept in place of the raw view.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new PatientOnboardingTreatmentTypeBinding((RelativeLayout) rootView, headerLabel,
          listView, loggingGoalsContainer, nextButton, patientBarLayout, throbberLayout, toolBar,
          toolbarLayout);
    }
    // getResourceName yields "package:type/entry". For example, if the list view is the first one
    // absent, the message ends in "com.teldatia.clinician:id/listView". Children after it are
    // never checked, so only one id is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

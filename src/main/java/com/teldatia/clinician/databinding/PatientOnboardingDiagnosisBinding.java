/*
 * Binds the diagnosis onboarding layout, whose root is a FrameLayout, to public final typed
 * fields. inflate creates the tree from patient_onboarding_diagnosis and passes its root to bind.
 * bind finds each required ID beneath it in a fixed order, wraps the patient bar, throbber and
 * toolbar includes in their own bindings, and constructs the instance only when all are present. A
 * missing view ends in a NullPointerException naming its resource, so no instance ever holds a
 * null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PatientOnboardingDiagnosisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final MaterialEditText kpMRNEdit;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView nowLinkedWithLabel;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private: reached only from bind once every view has been found.
   */
  private PatientOnboardingDiagnosisBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout categoryContainer,
      @NonNull MaterialEditText kpMRNEdit, @NonNull Button nextButton,
      @NonNull TextView nowLinkedWithLabel, @NonNull TextView para1, @NonNull TextView para2,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.categoryContainer = categoryContainer;
    this.kpMRNEdit = kpMRNEdit;
    this.nextButton = nextButton;
    this.nowLinkedWithLabel = nowLinkedWithLabel;
    this.para1 = para1;
    this.para2 = para2;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the root bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached with no parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the explicit addView so bind
    // gets the layout's root rather than parent.
    View root = inflater.inflate(R.layout.patient_onboarding_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Break target for failed lookups, with id naming the view not found. If para1 and toolBar are
    // both absent, para1 comes first in the order and is the one reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      // The field is named categoryContainer while the layout ID is category_container. Fields are
      // matched to views by this ID, not by name.
      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.kpMRNEdit;
      MaterialEditText kpMRNEdit = ViewBindings.findChildViewById(rootView, id);
      if (kpMRNEdit == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nowLinkedWithLabel;
      TextView nowLinkedWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowLinkedWithLabel == null) {
        break missingId;
      }

      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View and wrapped by PatientBarBinding.bind. An exception from that call
      // propagates instead of reaching the message below.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      // toolBar (a LinearLayout) and toolbar_layout (an include wrapped as ToolbarBinding) are two
      // distinct IDs, and both are required.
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all lookups succeed. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new PatientOnboardingDiagnosisBinding((FrameLayout) rootView, autotext,
          categoryContainer, kpMRNEdit, nextButton, nowLinkedWithLabel, para1, para2,
          binding_patientBarLayout, binding_throbberLayout, toolBar, binding_toolbarLayout);
    }
    // Reached only through a break. id holds the first missing ID, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

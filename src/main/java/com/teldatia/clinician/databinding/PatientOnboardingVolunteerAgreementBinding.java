/*
 * Binds the children of the patient_onboarding_volunteer_agreement layout to final fields: four
 * buttons and the included toolbar section. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds each child by id in order, wraps the toolbar in its own binding, and
 * returns a new instance only when all five are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PatientOnboardingVolunteerAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetClientApp;

  @NonNull
  public final Button buttonGetCliniciansApp;

  @NonNull
  public final Button buttonGetFamilyApp;

  @NonNull
  public final Button nextButton;

  /**
   * Holds a nested binding for the included toolbar rather than the toolbar view, so its children
   * are reached through that object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PatientOnboardingVolunteerAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetClientApp, @NonNull Button buttonGetCliniciansApp,
      @NonNull Button buttonGetFamilyApp, @NonNull Button nextButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonGetClientApp = buttonGetClientApp;
    this.buttonGetCliniciansApp = buttonGetCliniciansApp;
    this.buttonGetFamilyApp = buttonGetFamilyApp;
    this.nextButton = nextButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingVolunteerAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingVolunteerAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root for bind rather than the
    // parent. Attaching, when requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.patient_onboarding_volunteer_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingVolunteerAgreementBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // A failed lookup leaves the labeled block with id set to the missing view's id, so the
    // exception after the block reports the right one.
    missingId: {
      id = R.id.button_get_client_app;
      Button buttonGetClientApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetClientApp == null) {
        break missingId;
      }

      id = R.id.button_get_clinicians_app;
      Button buttonGetCliniciansApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetCliniciansApp == null) {
        break missingId;
      }

      id = R.id.button_get_family_app;
      Button buttonGetFamilyApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetFamilyApp == null) {
        break missingId;
      }

      // This id differs from the nextButton id used by the treatment-type layout, so each layout
      // must define the id its own binding looks for.
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // Reached only after the toolbar view was found. The included view is turned into its own
      // binding before this instance is built.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PatientOnboardingVolunteerAgreementBinding((LinearLayout) rootView,
          buttonGetClientApp, buttonGetCliniciansApp, buttonGetFamilyApp, nextButton,
          toolbarLayout);
    }
    // Reports only the first missing id in lookup order. If the client app button is absent, for
    // example, the later buttons and the toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

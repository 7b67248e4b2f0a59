/*
 * Binds the view tree of R.layout.signin_profile_2 to typed final fields: an edit field, text
 * views, six plain checkboxes and a container checkbox, a selector, a spinner, a button and two
 * layouts. Callers either call inflate, which builds the tree and passes it straight to bind, or
 * call bind on a tree they already hold. bind looks up every required child by id in a fixed
 * order. It builds the object only when all of them are found; otherwise it throws, naming the
 * first id it could not find. The top RelativeLayout is returned by getRoot and is also stored in
 * mainLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.PreferredPatientWordSelector;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.checkbox.CheckboxContainerCheckBox;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SigninProfile2Binding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind stores the same object in mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText clinicNameEdit;

  @NonNull
  public final TextView clinicOrgMixText;

  /**
   * Not a separate child: bind fills this with the root view cast to RelativeLayout, so mainLayout
   * and getRoot() are one view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CheckBox mixAnxietyDisorders;

  @NonNull
  public final CheckboxContainerCheckBox mixCheckboxContainer;

  @NonNull
  public final CheckBox mixEatingDisorders;

  @NonNull
  public final CheckBox mixMoodDisorders;

  @NonNull
  public final CheckBox mixNutritionServices;

  @NonNull
  public final CheckBox mixSubstanceUseDisorders;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox other;

  @NonNull
  public final PreferredPatientWordSelector patientWordOpts;

  @NonNull
  public final TextView prefTechText;

  @NonNull
  public final TextView professionFloatHint;

  @NonNull
  public final SASpinner professionSpinner;

  @NonNull
  public final View spinnerUnderline;

  @NonNull
  public final LinearLayout throbber;

  /**
   * Private, so bind is the only way to build an instance, and every field holds a view that bind
   * found in the tree.
   */
  private SigninProfile2Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText clinicNameEdit, @NonNull TextView clinicOrgMixText,
      @NonNull RelativeLayout mainLayout, @NonNull CheckBox mixAnxietyDisorders,
      @NonNull CheckboxContainerCheckBox mixCheckboxContainer,
      @NonNull CheckBox mixEatingDisorders, @NonNull CheckBox mixMoodDisorders,
      @NonNull CheckBox mixNutritionServices, @NonNull CheckBox mixSubstanceUseDisorders,
      @NonNull Button nextButton, @NonNull CheckBox other,
      @NonNull PreferredPatientWordSelector patientWordOpts, @NonNull TextView prefTechText,
      @NonNull TextView professionFloatHint, @NonNull SASpinner professionSpinner,
      @NonNull View spinnerUnderline, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.clinicNameEdit = clinicNameEdit;
    this.clinicOrgMixText = clinicOrgMixText;
    this.mainLayout = mainLayout;
    this.mixAnxietyDisorders = mixAnxietyDisorders;
    this.mixCheckboxContainer = mixCheckboxContainer;
    this.mixEatingDisorders = mixEatingDisorders;
    this.mixMoodDisorders = mixMoodDisorders;
    this.mixNutritionServices = mixNutritionServices;
    this.mixSubstanceUseDisorders = mixSubstanceUseDisorders;
    this.nextButton = nextButton;
    this.other = other;
    this.patientWordOpts = patientWordOpts;
    this.prefTechText = prefTechText;
    this.professionFloatHint = professionFloatHint;
    this.professionSpinner = professionSpinner;
    this.spinnerUnderline = spinnerUnderline;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SigninProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attach is always
    // false here, and attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.signin_profile_2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below, including a tree inflated elsewhere;
   * the root must be a RelativeLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static SigninProfile2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if clinicNameEdit is found but clinic_org_mix_text is not, the error names
    // clinic_org_mix_text and no later id is checked.
    missingId: {
      id = R.id.clinicNameEdit;
      // findChildViewById searches the root's descendants; its generic result is cast on
      // assignment, so a view of another type with this id throws ClassCastException rather than
      // breaking out.
      MaterialEditText clinicNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameEdit == null) {
        break missingId;
      }

      id = R.id.clinic_org_mix_text;
      TextView clinicOrgMixText = ViewBindings.findChildViewById(rootView, id);
      if (clinicOrgMixText == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, so a root that is not a RelativeLayout
      // fails here before any later lookup.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.mix_anxiety_disorders;
      CheckBox mixAnxietyDisorders = ViewBindings.findChildViewById(rootView, id);
      if (mixAnxietyDisorders == null) {
        break missingId;
      }

      id = R.id.mix_checkbox_container;
      CheckboxContainerCheckBox mixCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (mixCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.mix_eating_disorders;
      CheckBox mixEatingDisorders = ViewBindings.findChildViewById(rootView, id);
      if (mixEatingDisorders == null) {
        break missingId;
      }

      id = R.id.mix_mood_disorders;
      CheckBox mixMoodDisorders = ViewBindings.findChildViewById(rootView, id);
      if (mixMoodDisorders == null) {
        break missingId;
      }

      id = R.id.mix_nutrition_services;
      CheckBox mixNutritionServices = ViewBindings.findChildViewById(rootView, id);
      if (mixNutritionServices == null) {
        break missingId;
      }

      id = R.id.mix_substance_use_disorders;
      CheckBox mixSubstanceUseDisorders = ViewBindings.findChildViewById(rootView, id);
      if (mixSubstanceUseDisorders == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.other;
      CheckBox other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.patientWordOpts;
      PreferredPatientWordSelector patientWordOpts = ViewBindings.findChildViewById(rootView, id);
      if (patientWordOpts == null) {
        break missingId;
      }

      id = R.id.pref_tech_text;
      TextView prefTechText = ViewBindings.findChildViewById(rootView, id);
      if (prefTechText == null) {
        break missingId;
      }

      id = R.id.professionFloatHint;
      TextView professionFloatHint = ViewBindings.findChildViewById(rootView, id);
      if (professionFloatHint == null) {
        break missingId;
      }

      id = R.id.professionSpinner;
      SASpinner professionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (professionSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_underline;
      View spinnerUnderline = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnderline == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new SigninProfile2Binding((RelativeLayout) rootView, clinicNameEdit, clinicOrgMixText,
          mainLayout, mixAnxietyDisorders, mixCheckboxContainer, mixEatingDisorders,
          mixMoodDisorders, mixNutritionServices, mixSubstanceUseDisorders, nextButton, other,
          patientWordOpts, prefTechText, professionFloatHint, professionSpinner, spinnerUnderline,
          throbber);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view reaches callers as a NullPointerException, not as a resource or layout error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

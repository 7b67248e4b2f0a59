/*
 * Binds the section_about_patient_age_and_gender layout: an EditText, a SegmentedGroup and two
 * RadioButtons under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind looks up the four child views in order and throws a NullPointerException naming the first
 * id it cannot find. The section field and getRoot both point at the root view, so the root is
 * exposed under two names.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionAboutPatientAgeAndGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aboutPatientAge;

  /**
   * The same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout aboutPatientAgeAndGenderSection;

  /**
   * Group holding the two radio buttons below; the buttons are also looked up on their own, so
   * callers can reach them without going through the group.
   */
  @NonNull
  public final SegmentedGroup aboutPatientGenderOpts;

  @NonNull
  public final RadioButton aboutPatientGenderOptsFemale;

  @NonNull
  public final RadioButton aboutPatientGenderOptsMale;

  private SectionAboutPatientAgeAndGenderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aboutPatientAge, @NonNull LinearLayout aboutPatientAgeAndGenderSection,
      @NonNull SegmentedGroup aboutPatientGenderOpts,
      @NonNull RadioButton aboutPatientGenderOptsFemale,
      @NonNull RadioButton aboutPatientGenderOptsMale) {
    this.rootView = rootView;
    this.aboutPatientAge = aboutPatientAge;
    this.aboutPatientAgeAndGenderSection = aboutPatientAgeAndGenderSection;
    this.aboutPatientGenderOpts = aboutPatientGenderOpts;
    this.aboutPatientGenderOptsFemale = aboutPatientGenderOptsFemale;
    this.aboutPatientGenderOptsMale = aboutPatientGenderOptsMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientAgeAndGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientAgeAndGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without attaching the view; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.section_about_patient_age_and_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientAgeAndGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being looked up, so any break leaves it on the
    // missing view. For example, if aboutPatientAge is found but aboutPatientGenderOpts is not,
    // the exception names aboutPatientGenderOpts.
    missingId: {
      id = R.id.aboutPatientAge;
      // findChildViewById searches only below the root, which is why the section view is not found
      // this way.
      EditText aboutPatientAge = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientAge == null) {
        break missingId;
      }

      // Cast, not searched for, so this step can never break out; a root that is not a
      // LinearLayout throws ClassCastException here, before the gender lookups run.
      LinearLayout aboutPatientAgeAndGenderSection = (LinearLayout) rootView;

      id = R.id.aboutPatientGenderOpts;
      SegmentedGroup aboutPatientGenderOpts = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientGenderOpts == null) {
        break missingId;
      }

      id = R.id.aboutPatientGenderOpts_female;
      RadioButton aboutPatientGenderOptsFemale = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientGenderOptsFemale == null) {
        break missingId;
      }

      id = R.id.aboutPatientGenderOpts_male;
      RadioButton aboutPatientGenderOptsMale = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientGenderOptsMale == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new binding is
      // non-null.
      return new SectionAboutPatientAgeAndGenderBinding((LinearLayout) rootView, aboutPatientAge,
          aboutPatientAgeAndGenderSection, aboutPatientGenderOpts, aboutPatientGenderOptsFemale,
          aboutPatientGenderOptsMale);
    }
    // getResourceName converts the stored numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

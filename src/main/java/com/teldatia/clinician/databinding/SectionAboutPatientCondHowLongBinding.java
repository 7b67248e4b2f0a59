/*
 * Binds the section_about_patient_cond_how_long layout: an EditText and a TextView under a
 * LinearLayout root. The section field is that root itself. inflate passes the inflated root to
 * bind, which looks up the two child views and throws a NullPointerException naming whichever id
 * it finds missing first.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionAboutPatientCondHowLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aboutPatientCondHowLong;

  /**
   * The same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout aboutPatientCondHowLongSection;

  @NonNull
  public final TextView labelAboutPatientCondHowLong;

  private SectionAboutPatientCondHowLongBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aboutPatientCondHowLong,
      @NonNull LinearLayout aboutPatientCondHowLongSection,
      @NonNull TextView labelAboutPatientCondHowLong) {
    this.rootView = rootView;
    this.aboutPatientCondHowLong = aboutPatientCondHowLong;
    this.aboutPatientCondHowLongSection = aboutPatientCondHowLongSection;
    this.labelAboutPatientCondHowLong = labelAboutPatientCondHowLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientCondHowLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientCondHowLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built with parent's layout params but not attached; attaching by hand below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.section_about_patient_cond_how_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientCondHowLongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it names the missing view. For example, if only
    // the label is absent, the exception names labelAboutPatientCondHowLong.
    missingId: {
      id = R.id.aboutPatientCondHowLong;
      EditText aboutPatientCondHowLong = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientCondHowLong == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById never matches the root itself; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout aboutPatientCondHowLongSection = (LinearLayout) rootView;

      id = R.id.labelAboutPatientCondHowLong;
      TextView labelAboutPatientCondHowLong = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutPatientCondHowLong == null) {
        break missingId;
      }

      return new SectionAboutPatientCondHowLongBinding((LinearLayout) rootView,
          aboutPatientCondHowLong, aboutPatientCondHowLongSection, labelAboutPatientCondHowLong);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message
    // identifies the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

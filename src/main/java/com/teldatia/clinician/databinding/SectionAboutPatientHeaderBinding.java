/*
 * Holds references to the section_about_patient_header layout: its LinearLayout root and two
 * TextViews. inflate builds that tree, optionally adds it to a parent, and hands it to bind. bind
 * finds both labels by id and throws an exception naming the first one it cannot find.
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

/**
 * Built only by bind through the private constructor; its fields never change afterwards.
 */
public final class SectionAboutPatientHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind casts the root into it instead of searching for it.
   */
  @NonNull
  public final LinearLayout aboutPatientHeaderSection;

  @NonNull
  public final TextView labelAboutPatientHeader;

  @NonNull
  public final TextView labelAboutPatientHeader2;

  private SectionAboutPatientHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutPatientHeaderSection,
      @NonNull TextView labelAboutPatientHeader, @NonNull TextView labelAboutPatientHeader2) {
    this.rootView = rootView;
    this.aboutPatientHeaderSection = aboutPatientHeaderSection;
    this.labelAboutPatientHeader = labelAboutPatientHeader;
    this.labelAboutPatientHeader2 = labelAboutPatientHeader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() itself, and the root's layout attributes
    // get no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_about_patient_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either id is checked.
      LinearLayout aboutPatientHeaderSection = (LinearLayout) rootView;

      id = R.id.labelAboutPatientHeader;
      TextView labelAboutPatientHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutPatientHeader == null) {
        break missingId;
      }

      // This lookup runs after labelAboutPatientHeader, so when both labels are absent, the error
      // names labelAboutPatientHeader.
      id = R.id.labelAboutPatientHeader2;
      TextView labelAboutPatientHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutPatientHeader2 == null) {
        break missingId;
      }

      return new SectionAboutPatientHeaderBinding((LinearLayout) rootView,
          aboutPatientHeaderSection, labelAboutPatientHeader, labelAboutPatientHeader2);
    }
    // id holds whichever label id was assigned last before the break, so the message names exactly
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

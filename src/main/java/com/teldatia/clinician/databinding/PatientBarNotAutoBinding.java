/*
 * Binds the patient_bar_not_auto layout, exposing its root LinearLayout as patientBar together
 * with an x-prefixed color bar, email text and name text found under it. Inflation optionally
 * attaches the view, then bind resolves the three children in order and throws, naming the first
 * missing id, if one cannot be found.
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

public final class PatientBarNotAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself; no lookup is done for it.
   */
  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout xPatientBarColorBar;

  @NonNull
  public final TextView xPatientBarPatientEmail;

  @NonNull
  public final TextView xPatientBarPatientName;

  private PatientBarNotAutoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout patientBar,
      @NonNull LinearLayout xPatientBarColorBar, @NonNull TextView xPatientBarPatientEmail,
      @NonNull TextView xPatientBarPatientName) {
    this.rootView = rootView;
    this.patientBar = patientBar;
    this.xPatientBarColorBar = xPatientBarColorBar;
    this.xPatientBarPatientEmail = xPatientBarPatientEmail;
    this.xPatientBarPatientName = xPatientBarPatientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientBarNotAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientBarNotAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and a separate addView attaches when
    // requested; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.patient_bar_not_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientBarNotAutoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Because this cast comes first, a root of the wrong type fails with ClassCastException
      // before any missing-view check.
      LinearLayout patientBar = (LinearLayout) rootView;

      // Each id is assigned before its lookup, so when a null result leaves the block, id is the
      // missing view's. For instance, a missing email view exits with
      // R.id.x_patient_bar_patient_email, and the name is never searched.
      id = R.id.x_patient_bar_color_bar;
      LinearLayout xPatientBarColorBar = ViewBindings.findChildViewById(rootView, id);
      if (xPatientBarColorBar == null) {
        break missingId;
      }

      id = R.id.x_patient_bar_patient_email;
      TextView xPatientBarPatientEmail = ViewBindings.findChildViewById(rootView, id);
      if (xPatientBarPatientEmail == null) {
        break missingId;
      }

      id = R.id.x_patient_bar_patient_name;
      TextView xPatientBarPatientName = ViewBindings.findChildViewById(rootView, id);
      if (xPatientBarPatientName == null) {
        break missingId;
      }

      // rootView and patientBar receive the same root object.
      return new PatientBarNotAutoBinding((LinearLayout) rootView, patientBar, xPatientBarColorBar,
          xPatientBarPatientEmail, xPatientBarPatientName);
    }
    // Runs only after a break. The numeric id is turned into a resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

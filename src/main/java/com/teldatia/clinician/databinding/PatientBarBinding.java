/*
 * Binds the patient_bar layout, whose root LinearLayout is exposed both as the root and as
 * patientBar, together with a color bar and two text views found under it. The inflate overloads
 * create the view, optionally attach it, and pass it to bind. bind resolves each child by id and
 * fails with an error naming the first one that is absent.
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

public final class PatientBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout patientBarColorBar;

  @NonNull
  public final TextView patientBarPatientApp;

  @NonNull
  public final TextView patientBarPatientName;

  private PatientBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout patientBar,
      @NonNull LinearLayout patientBarColorBar, @NonNull TextView patientBarPatientApp,
      @NonNull TextView patientBarPatientName) {
    this.rootView = rootView;
    this.patientBar = patientBar;
    this.patientBarColorBar = patientBarColorBar;
    this.patientBarPatientApp = patientBarPatientApp;
    this.patientBarPatientName = patientBarPatientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params; addView attaches
    // afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.patient_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientBarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root throws ClassCastException before any
      // child lookup is tried.
      LinearLayout patientBar = (LinearLayout) rootView;

      // id is set before each lookup, so a null result can break out with id already naming the
      // missing view. For example, if the app text view is absent, the block exits with id equal
      // to R.id.patient_bar_patient_app and the name lookup never runs.
      id = R.id.patient_bar_color_bar;
      LinearLayout patientBarColorBar = ViewBindings.findChildViewById(rootView, id);
      if (patientBarColorBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_patient_app;
      TextView patientBarPatientApp = ViewBindings.findChildViewById(rootView, id);
      if (patientBarPatientApp == null) {
        break missingId;
      }

      id = R.id.patient_bar_patient_name;
      TextView patientBarPatientName = ViewBindings.findChildViewById(rootView, id);
      if (patientBarPatientName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as patientBar.
      return new PatientBarBinding((LinearLayout) rootView, patientBar, patientBarColorBar,
          patientBarPatientApp, patientBarPatientName);
    }
    // Reached only through a break. getResourceName turns the numeric id into the full resource
    // name that is quoted in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the links notification cell layout, whose root is a LinearLayout. Only that root is
 * exposed. Both inflate overloads end in bind, which finds no children and simply checks and casts
 * the root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientsLinksNotificationCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientsLinksNotificationCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientsLinksNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientsLinksNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. attachToParent then
    // decides whether the view is added, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.patients_links_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientsLinksNotificationCellBinding bind(@NonNull View rootView) {
    // This explicit null check fails early. A null root would cast without error and leave getRoot
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientsLinksNotificationCellBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the links-cell layout, whose root is a FrameLayout. Only that root is exposed. No child
 * views are looked up, so bind only checks the root for null and casts it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientsLinksCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PatientsLinksCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientsLinksCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientsLinksCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.patients_links_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientsLinksCellBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and getRoot would later
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientsLinksCellBinding((FrameLayout) rootView);
  }
}

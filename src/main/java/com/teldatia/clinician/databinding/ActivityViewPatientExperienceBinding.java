/*
 * Binds the activity_view_patient_experience layout, a FrameLayout root holding a hairline view
 * and a ListView, to typed fields. bind finds both children in order and throws naming the first
 * missing id, so a built instance holds neither as null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityViewPatientExperienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so bind accepts any view type under the hairline id.
   */
  @NonNull
  public final View hairline;

  @NonNull
  public final ListView listView;

  private ActivityViewPatientExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull View hairline, @NonNull ListView listView) {
    this.rootView = rootView;
    this.hairline = hairline;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPatientExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPatientExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_patient_experience, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPatientExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Both null checks break out here, leaving id on the view that was not found.
    missingId: {
      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a FrameLayout.
      return new ActivityViewPatientExperienceBinding((FrameLayout) rootView, hairline, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

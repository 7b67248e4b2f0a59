/*
 * Wraps the checkable physician entry layout, whose root is a LinearLayout. Only that root is
 * exposed. bind looks up no children; it checks the root for null and casts it.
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

public final class PhysicianCheckableEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PhysicianCheckableEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicianCheckableEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicianCheckableEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the view is attached only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.physician_checkable_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicianCheckableEntryBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and getRoot would return null
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new PhysicianCheckableEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the clinician_message_section_header layout, whose root must be a LinearLayout and whose
 * children are not bound. The single-argument inflate delegates with no parent and no attaching.
 * The three-argument one inflates, optionally adds the root to the parent, and then calls bind,
 * which null-checks and casts the root.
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

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ClinicianMessageSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianMessageSectionHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianMessageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianMessageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.clinician_message_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianMessageSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClinicianMessageSectionHeaderBinding((LinearLayout) rootView);
  }
}

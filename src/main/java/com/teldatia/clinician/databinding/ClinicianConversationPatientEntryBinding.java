/*
 * Wraps the clinician_conversation_patient_entry layout, whose root must be a LinearLayout; no
 * child views are looked up. Both inflate overloads load the layout and end in bind, which checks
 * and casts the root and builds the wrapper, so callers reach the view only through getRoot.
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
public final class ClinicianConversationPatientEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianConversationPatientEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPatientEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPatientEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can size the root from its layout parameters, but
    // attaching stays manual below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.clinician_conversation_patient_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPatientEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClinicianConversationPatientEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the clinician_conversation_patient_affirmation_entry layout, a LinearLayout root that is
 * also exposed as the public contentView field. The inflate overloads end in bind, which searches
 * for no children and points both references at the same root view.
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

public final class ClinicianConversationPatientAffirmationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  private ClinicianConversationPatientAffirmationEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPatientAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPatientAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent true requires a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.clinician_conversation_patient_affirmation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPatientAffirmationEntryBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; a root that is not a LinearLayout throws
    // ClassCastException at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentView is the very same object as the root, not a child found by id, so changes made
    // through either reference affect one view.
    LinearLayout contentView = (LinearLayout) rootView;

    // Both arguments are the same reference, so getRoot() and contentView always return the same
    // LinearLayout.
    return new ClinicianConversationPatientAffirmationEntryBinding((LinearLayout) rootView,
        contentView);
  }
}

/*
 * Binds the clinician_conversation_header_entry layout, whose root is itself a TextView, so the
 * binding exposes no child fields and callers set text on getRoot directly.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ClinicianConversationHeaderEntryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ClinicianConversationHeaderEntryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationHeaderEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationHeaderEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, parent must be
    // non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.clinician_conversation_header_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationHeaderEntryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of another class fails the TextView
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClinicianConversationHeaderEntryBinding((TextView) rootView);
  }
}

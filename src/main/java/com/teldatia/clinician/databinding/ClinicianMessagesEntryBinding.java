/*
 * Wraps the clinician_messages_entry layout, whose root is a FrameLayout, without looking up any
 * child. Inflation always ends in bind, which rejects a null root and casts it, and the wrapper
 * gives back that same FrameLayout from getRoot.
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

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ClinicianMessagesEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ClinicianMessagesEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianMessagesEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianMessagesEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clinician_messages_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianMessagesEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The message is the parameter name, so a null passed to bind surfaces as
      // NullPointerException: rootView; a root of another class fails the FrameLayout cast
      // instead.
      throw new NullPointerException("rootView");
    }

    return new ClinicianMessagesEntryBinding((FrameLayout) rootView);
  }
}

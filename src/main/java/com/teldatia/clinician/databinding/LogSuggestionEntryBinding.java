/*
 * Wraps the LinearLayout root of the log_suggestion_entry layout; it exposes no child views, so
 * bind only checks the root for null and casts it.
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

public final class LogSuggestionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LogSuggestionEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSuggestionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogSuggestionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the entry's own root as the result; attaching happens below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.log_suggestion_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSuggestionEntryBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LogSuggestionEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the sa_simple_check_entry_short layout, which is a single CheckedTextView exposed both as
 * the root and as text1. Either inflate overload passes the inflated root to bind, which only
 * null-checks and casts it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SaSimpleCheckEntryShortBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SaSimpleCheckEntryShortBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSimpleCheckEntryShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleCheckEntryShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sa_simple_check_entry_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleCheckEntryShortBinding bind(@NonNull View rootView) {
    // Explicit check, because the @NonNull annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the only view; a non-CheckedTextView root
    // throws ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SaSimpleCheckEntryShortBinding((CheckedTextView) rootView, text1);
  }
}

/*
 * Binds the throbber_lower layout, whose LinearLayout root is also the bound throbber view, so
 * both fields hold the same object. Unlike ThrobberBinding, the root only needs to be a
 * LinearLayout, and no child lookups are made.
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

public final class ThrobberLowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout throbber;

  private ThrobberLowerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberLowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberLowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root; if attaching is asked for,
    // it follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.throbber_lower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberLowerBinding bind(@NonNull View rootView) {
    // Guards the run-time null case that the annotation alone does not block.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    LinearLayout throbber = (LinearLayout) rootView;

    return new ThrobberLowerBinding((LinearLayout) rootView, throbber);
  }
}

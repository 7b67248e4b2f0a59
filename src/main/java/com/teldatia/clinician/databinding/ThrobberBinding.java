/*
 * Binds the throbber layout, whose root view is itself the only bound view, a
 * DelayShowLinearLayout. bind checks for null, casts the root, and stores it in both rootView and
 * throbber, so the two fields always refer to the same object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.DelayShowLinearLayout;

public final class ThrobberBinding implements ViewBinding {
  @NonNull
  private final DelayShowLinearLayout rootView;

  @NonNull
  public final DelayShowLinearLayout throbber;

  private ThrobberBinding(@NonNull DelayShowLinearLayout rootView,
      @NonNull DelayShowLinearLayout throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public DelayShowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.throbber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type; ThoughtViewBinding passes its
    // throbber_layout view through here, so that view is held to the same rule.
    DelayShowLinearLayout throbber = (DelayShowLinearLayout) rootView;

    return new ThrobberBinding((DelayShowLinearLayout) rootView, throbber);
  }
}

/*
 * Gives typed access to the root of the warning-signs check-in layout, which must be a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind, which wraps it; no
 * child views are looked up.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityWarningSignsCheckInViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWarningSignsCheckInViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningSignsCheckInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningSignsCheckInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, so bind always gets that
    // root; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_warning_signs_check_in_view, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningSignsCheckInViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityWarningSignsCheckInViewBinding((ConstraintLayout) rootView);
  }
}

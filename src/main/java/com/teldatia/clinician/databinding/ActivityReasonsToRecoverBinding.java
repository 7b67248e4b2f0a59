/*
 * Binds the activity_reasons_to_recover layout, which exposes no child views, so the binding holds
 * only its ConstraintLayout root and getRoot returns it.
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

public final class ActivityReasonsToRecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityReasonsToRecoverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReasonsToRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReasonsToRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root itself; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_reasons_to_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReasonsToRecoverBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check and the ConstraintLayout cast below, which
    // throws ClassCastException for any other root type, are the only validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityReasonsToRecoverBinding((ConstraintLayout) rootView);
  }
}

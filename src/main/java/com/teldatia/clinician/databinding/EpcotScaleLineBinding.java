/*
 * Wraps the epcot_scale_line layout, whose root is a LinearLayout with no child views referenced
 * by ID, so the binding holds only that root. Inflation works as in the other bindings, but bind
 * performs no child lookups.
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

public final class EpcotScaleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EpcotScaleLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotScaleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotScaleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epcot_scale_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotScaleLineBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard: a null root
    // gives a NullPointerException with the message rootView. A non-null root that is not a
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EpcotScaleLineBinding((LinearLayout) rootView);
  }
}

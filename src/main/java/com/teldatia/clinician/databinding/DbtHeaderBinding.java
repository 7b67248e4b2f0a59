/*
 * Wraps the dbt_header layout, which has a LinearLayout root and no child views exposed to
 * callers, so getRoot is the only accessor. Both inflate overloads inflate that layout and funnel
 * into bind.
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

public final class DbtHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DbtHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attaching is controlled only by attachToParent. If it is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dbt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard on the argument. A null root throws here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new DbtHeaderBinding((LinearLayout) rootView);
  }
}

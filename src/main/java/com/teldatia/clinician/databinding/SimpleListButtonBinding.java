/*
 * Wraps the view tree of R.layout.simple_list_button, whose root is a LinearLayout with no bound
 * child views, so getRoot is the only thing it exposes.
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

public final class SimpleListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimpleListButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a true attachToParent then calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.simple_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListButtonBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit null check is the only test made before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SimpleListButtonBinding((LinearLayout) rootView);
  }
}

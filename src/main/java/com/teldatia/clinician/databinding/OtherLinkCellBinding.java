/*
 * Holds the root of the other link cell layout, a FrameLayout with no child views referenced by
 * ID. Inflate builds it and bind null-checks and casts the root.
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

public final class OtherLinkCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OtherLinkCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherLinkCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherLinkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToParent true, the root is added manually,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.other_link_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherLinkCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only work bind does is this cast, which throws ClassCastException for a root that is not
    // a FrameLayout.
    return new OtherLinkCellBinding((FrameLayout) rootView);
  }
}

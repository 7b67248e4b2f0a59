/*
 * Wraps the fragment_rr_parent_dialog layout, whose root FrameLayout is itself the fragment
 * container. bind performs no child lookups, so it fails only on a null or non-FrameLayout root.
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

public final class FragmentRrParentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentRrParentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRrParentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRrParentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rr_parent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRrParentDialogBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the missing-view search used elsewhere, since no child ids
    // are resolved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentContainer is the root view itself, so getRoot() and fragmentContainer return the
    // same object.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentRrParentDialogBinding((FrameLayout) rootView, fragmentContainer);
  }
}

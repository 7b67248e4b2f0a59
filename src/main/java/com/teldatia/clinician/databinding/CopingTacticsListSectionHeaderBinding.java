/*
 * Wraps the root LinearLayout of coping_tactics_list_section_header in a ViewBinding with no child
 * fields, so getRoot is the only access to its views. inflate builds the tree with LayoutInflater
 * and always ends in bind.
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

public final class CopingTacticsListSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticsListSectionHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticsListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticsListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so that root stays the inflated view rather than
    // the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticsListSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the root is not a LinearLayout.
    return new CopingTacticsListSectionHeaderBinding((LinearLayout) rootView);
  }
}

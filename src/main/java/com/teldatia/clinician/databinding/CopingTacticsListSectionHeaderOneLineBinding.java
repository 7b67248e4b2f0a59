/*
 * Provides a ViewBinding over the coping_tactics_list_section_header_one_line layout that holds
 * only its LinearLayout root. The one-argument inflate delegates with no parent and no attachment;
 * the three-argument form inflates, optionally attaches, and hands the result to bind.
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

public final class CopingTacticsListSectionHeaderOneLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticsListSectionHeaderOneLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticsListSectionHeaderOneLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticsListSectionHeaderOneLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coping_tactics_list_section_header_one_line, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticsListSectionHeaderOneLineBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with the parameter name even though the argument is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CopingTacticsListSectionHeaderOneLineBinding((LinearLayout) rootView);
  }
}

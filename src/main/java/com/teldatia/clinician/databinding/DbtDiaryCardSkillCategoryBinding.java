/*
 * Binds a layout that exposes only its LinearLayout root, with no child views held as fields, so
 * callers reach anything inside it through getRoot.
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

public final class DbtDiaryCardSkillCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DbtDiaryCardSkillCategoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardSkillCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardSkillCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dbt_diary_card_skill_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardSkillCategoryBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is on rootView itself; a null argument throws a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DbtDiaryCardSkillCategoryBinding((LinearLayout) rootView);
  }
}

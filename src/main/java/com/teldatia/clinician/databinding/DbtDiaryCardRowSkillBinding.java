/*
 * Binds a skill row with an info image view and a skill-used check box under a LinearLayout root.
 * inflate produces the tree and bind resolves infoButton then skillUsedCheckBox by id,
 * constructing the binding only if both exist and otherwise throwing a NullPointerException with
 * the missing id's resource name.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DbtDiaryCardRowSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final CheckBox skillUsedCheckBox;

  private DbtDiaryCardRowSkillBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoButton,
      @NonNull CheckBox skillUsedCheckBox) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.skillUsedCheckBox = skillUsedCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardRowSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardRowSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView so bind gets the
    // row root rather than the parent.
    View root = inflater.inflate(R.layout.dbt_diary_card_row_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardRowSkillBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order decides which id is reported: infoButton is checked first, so it is the one
    // named when both are missing.
    missingId: {
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.skillUsedCheckBox;
      CheckBox skillUsedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (skillUsedCheckBox == null) {
        break missingId;
      }

      // The cast requires the root of dbt_diary_card_row_skill to be a LinearLayout; any other
      // root type throws ClassCastException here.
      return new DbtDiaryCardRowSkillBinding((LinearLayout) rootView, infoButton, skillUsedCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

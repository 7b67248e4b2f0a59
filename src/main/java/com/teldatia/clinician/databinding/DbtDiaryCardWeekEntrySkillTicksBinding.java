/*
 * Holds typed references to the views of the dbt_diary_card_week_entry_skill_ticks layout: a
 * LinearLayout root, seven ImageViews dayTick0 to dayTick6, an infoButton ImageView and a rowName
 * TextView. Both inflate overloads end in bind, and bind can also be called on a view tree that
 * already exists. bind looks up each required ID in a fixed order and stops at the first one it
 * cannot find, so an instance that is returned has every field set to a real view. The fields are
 * final and set only in the private constructor, so an instance never switches to other views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DbtDiaryCardWeekEntrySkillTicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dayTick0 to dayTick6 come from R.id.dayTick0 to R.id.dayTick6, and bind checks them in that
   * index order.
   */
  @NonNull
  public final ImageView dayTick0;

  @NonNull
  public final ImageView dayTick1;

  @NonNull
  public final ImageView dayTick2;

  @NonNull
  public final ImageView dayTick3;

  @NonNull
  public final ImageView dayTick4;

  @NonNull
  public final ImageView dayTick5;

  @NonNull
  public final ImageView dayTick6;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView rowName;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind checks
   * every view before calling it.
   */
  private DbtDiaryCardWeekEntrySkillTicksBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dayTick0, @NonNull ImageView dayTick1, @NonNull ImageView dayTick2,
      @NonNull ImageView dayTick3, @NonNull ImageView dayTick4, @NonNull ImageView dayTick5,
      @NonNull ImageView dayTick6, @NonNull ImageView infoButton, @NonNull TextView rowName) {
    this.rootView = rootView;
    this.dayTick0 = dayTick0;
    this.dayTick1 = dayTick1;
    this.dayTick2 = dayTick2;
    this.dayTick3 = dayTick3;
    this.dayTick4 = dayTick4;
    this.dayTick5 = dayTick5;
    this.dayTick6 = dayTick6;
    this.infoButton = infoButton;
    this.rowName = rowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardWeekEntrySkillTicksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardWeekEntrySkillTicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root, because attachToRoot is
    // false. The root is added to parent just below, and only on request. Passing attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dbt_diary_card_week_entry_skill_ticks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks a required ID fails here in the
    // same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardWeekEntrySkillTicksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // not found, so the code after the block can report it. The return inside the block is the
    // only path that succeeds.
    missingId: {
      id = R.id.dayTick0;
      ImageView dayTick0 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick0 == null) {
        break missingId;
      }

      id = R.id.dayTick1;
      ImageView dayTick1 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick1 == null) {
        break missingId;
      }

      id = R.id.dayTick2;
      ImageView dayTick2 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick2 == null) {
        break missingId;
      }

      id = R.id.dayTick3;
      ImageView dayTick3 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick3 == null) {
        break missingId;
      }

      id = R.id.dayTick4;
      ImageView dayTick4 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick4 == null) {
        break missingId;
      }

      id = R.id.dayTick5;
      ImageView dayTick5 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick5 == null) {
        break missingId;
      }

      id = R.id.dayTick6;
      ImageView dayTick6 = ViewBindings.findChildViewById(rootView, id);
      if (dayTick6 == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.rowName;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new DbtDiaryCardWeekEntrySkillTicksBinding((LinearLayout) rootView, dayTick0, dayTick1,
          dayTick2, dayTick3, dayTick4, dayTick5, dayTick6, infoButton, rowName);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.teldatia.clinician:id/dayTick3, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // If dayTick0 and dayTick3 are both absent, only dayTick0 is reported, because the lookups
    // stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

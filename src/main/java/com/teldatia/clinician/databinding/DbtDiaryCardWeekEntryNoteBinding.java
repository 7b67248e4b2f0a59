/*
 * Binds a week note entry row holding two text views, dayOfWeek and noteText, under a LinearLayout
 * root. inflate builds the row and passes it to bind, which finds both text views by id and
 * creates the binding only when both exist, otherwise throwing a NullPointerException naming the
 * first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DbtDiaryCardWeekEntryNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView noteText;

  private DbtDiaryCardWeekEntryNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayOfWeek, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.dayOfWeek = dayOfWeek;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardWeekEntryNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardWeekEntryNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating unattached lets bind work on the row itself; addView attaches it afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dbt_diary_card_week_entry_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardWeekEntryNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // dayOfWeek is searched first, so a row lacking both views reports dayOfWeek; id keeps
    // whichever lookup failed when the block is left.
    missingId: {
      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails with ClassCastException.
      return new DbtDiaryCardWeekEntryNoteBinding((LinearLayout) rootView, dayOfWeek, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

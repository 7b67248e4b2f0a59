/*
 * Binds the dbt_diary_card_week_entry_values layout, whose LinearLayout root holds seven TextViews
 * dayText0 to dayText6 and a rowName TextView. Either inflate overload inflates the layout and
 * passes the root to bind, which resolves the eight TextViews in order and returns an instance
 * only if all of them exist. The references are final and fixed once the instance is built, so
 * callers write text into these views through the instance and do not search the tree again.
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

public final class DbtDiaryCardWeekEntryValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dayText0 to dayText6 map one to one onto R.id.dayText0 to R.id.dayText6, and bind checks them
   * in that order.
   */
  @NonNull
  public final TextView dayText0;

  @NonNull
  public final TextView dayText1;

  @NonNull
  public final TextView dayText2;

  @NonNull
  public final TextView dayText3;

  @NonNull
  public final TextView dayText4;

  @NonNull
  public final TextView dayText5;

  @NonNull
  public final TextView dayText6;

  @NonNull
  public final TextView rowName;

  /**
   * The constructor is private, so every instance comes from bind, and bind passes only views it
   * has confirmed are not null.
   */
  private DbtDiaryCardWeekEntryValuesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayText0, @NonNull TextView dayText1, @NonNull TextView dayText2,
      @NonNull TextView dayText3, @NonNull TextView dayText4, @NonNull TextView dayText5,
      @NonNull TextView dayText6, @NonNull TextView rowName) {
    this.rootView = rootView;
    this.dayText0 = dayText0;
    this.dayText1 = dayText1;
    this.dayText2 = dayText2;
    this.dayText3 = dayText3;
    this.dayText4 = dayText4;
    this.dayText5 = dayText5;
    this.dayText6 = dayText6;
    this.rowName = rowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardWeekEntryValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardWeekEntryValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the container
    // without being added to it yet. Adding happens below only if attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dbt_diary_card_week_entry_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardWeekEntryValuesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Uses a labelled block so that any lookup returning null can jump straight to the error path
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.dayText0;
      TextView dayText0 = ViewBindings.findChildViewById(rootView, id);
      if (dayText0 == null) {
        break missingId;
      }

      id = R.id.dayText1;
      TextView dayText1 = ViewBindings.findChildViewById(rootView, id);
      if (dayText1 == null) {
        break missingId;
      }

      id = R.id.dayText2;
      TextView dayText2 = ViewBindings.findChildViewById(rootView, id);
      if (dayText2 == null) {
        break missingId;
      }

      id = R.id.dayText3;
      TextView dayText3 = ViewBindings.findChildViewById(rootView, id);
      if (dayText3 == null) {
        break missingId;
      }

      id = R.id.dayText4;
      TextView dayText4 = ViewBindings.findChildViewById(rootView, id);
      if (dayText4 == null) {
        break missingId;
      }

      id = R.id.dayText5;
      TextView dayText5 = ViewBindings.findChildViewById(rootView, id);
      if (dayText5 == null) {
        break missingId;
      }

      id = R.id.dayText6;
      TextView dayText6 = ViewBindings.findChildViewById(rootView, id);
      if (dayText6 == null) {
        break missingId;
      }

      id = R.id.rowName;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the view given to bind is a LinearLayout.
      return new DbtDiaryCardWeekEntryValuesBinding((LinearLayout) rootView, dayText0, dayText1,
          dayText2, dayText3, dayText4, dayText5, dayText6, rowName);
    }
    // For a missing rowName, this gives a name such as com.teldatia.clinician:id/rowName. Only the
    // first missing ID in lookup order is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

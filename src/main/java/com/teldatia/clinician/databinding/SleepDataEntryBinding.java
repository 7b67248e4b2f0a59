/*
 * Binds the view tree of R.layout.sleep_data_entry: six text views, three plain views and a
 * HorizontalStaggeredGridView, all under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind looks up the ten children by id in a fixed order and stops at the first one
 * missing, throwing with its resource name. Otherwise it returns an object whose getRoot is the
 * top LinearLayout.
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
import com.teldatia.clinician.util.HorizontalStaggeredGridView;

public final class SleepDataEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bedTime;

  @NonNull
  public final HorizontalStaggeredGridView gridView;

  /**
   * This field and the next two are typed as plain View, so the bound views expose only View
   * methods unless a caller casts them.
   */
  @NonNull
  public final View sleepBarAfter;

  @NonNull
  public final View sleepBarBefore;

  @NonNull
  public final View sleepBarDuring;

  @NonNull
  public final TextView timeAfter;

  @NonNull
  public final TextView timeBefore;

  @NonNull
  public final TextView timeDuring;

  @NonNull
  public final TextView timeInBed;

  @NonNull
  public final TextView wakeTime;

  private SleepDataEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView bedTime,
      @NonNull HorizontalStaggeredGridView gridView, @NonNull View sleepBarAfter,
      @NonNull View sleepBarBefore, @NonNull View sleepBarDuring, @NonNull TextView timeAfter,
      @NonNull TextView timeBefore, @NonNull TextView timeDuring, @NonNull TextView timeInBed,
      @NonNull TextView wakeTime) {
    this.rootView = rootView;
    this.bedTime = bedTime;
    this.gridView = gridView;
    this.sleepBarAfter = sleepBarAfter;
    this.sleepBarBefore = sleepBarBefore;
    this.sleepBarDuring = sleepBarDuring;
    this.timeAfter = timeAfter;
    this.timeBefore = timeBefore;
    this.timeDuring = timeDuring;
    this.timeInBed = timeInBed;
    this.wakeTime = wakeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDataEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added in the next step,
    // so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.sleep_data_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDataEntryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // id is set before each lookup so a break leaves the failing id in it. For example, if
    // bed_time and grid_view are found but sleep_bar_after is not, the error names sleep_bar_after
    // and the other seven ids are never checked.
    missingId: {
      id = R.id.bed_time;
      // The result is cast on assignment, so a view with this id but of another type throws
      // ClassCastException instead of reaching the missing-view error.
      TextView bedTime = ViewBindings.findChildViewById(rootView, id);
      if (bedTime == null) {
        break missingId;
      }

      id = R.id.grid_view;
      HorizontalStaggeredGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.sleep_bar_after;
      // Assigned to View, so any view type with this id passes; only its absence stops the bind.
      View sleepBarAfter = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarAfter == null) {
        break missingId;
      }

      id = R.id.sleep_bar_before;
      View sleepBarBefore = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarBefore == null) {
        break missingId;
      }

      id = R.id.sleep_bar_during;
      View sleepBarDuring = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarDuring == null) {
        break missingId;
      }

      id = R.id.time_after;
      TextView timeAfter = ViewBindings.findChildViewById(rootView, id);
      if (timeAfter == null) {
        break missingId;
      }

      id = R.id.time_before;
      TextView timeBefore = ViewBindings.findChildViewById(rootView, id);
      if (timeBefore == null) {
        break missingId;
      }

      id = R.id.time_during;
      TextView timeDuring = ViewBindings.findChildViewById(rootView, id);
      if (timeDuring == null) {
        break missingId;
      }

      id = R.id.time_in_bed;
      TextView timeInBed = ViewBindings.findChildViewById(rootView, id);
      if (timeInBed == null) {
        break missingId;
      }

      id = R.id.wake_time;
      TextView wakeTime = ViewBindings.findChildViewById(rootView, id);
      if (wakeTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new SleepDataEntryBinding((LinearLayout) rootView, bedTime, gridView, sleepBarAfter,
          sleepBarBefore, sleepBarDuring, timeAfter, timeBefore, timeDuring, timeInBed, wakeTime);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view reaches callers as a NullPointerException, whatever else is wrong with the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

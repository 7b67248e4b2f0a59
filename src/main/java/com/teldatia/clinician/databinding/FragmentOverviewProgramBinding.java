/*
 * Holds typed references to the views of fragment_overview_program: a calendar View and the
 * from_date, num_week_program and to_date TextViews under a LinearLayout root. inflate produces
 * the tree and defers to bind. bind resolves the four children in declaration order and constructs
 * the instance only when all are present; otherwise it throws NullPointerException for the first
 * id it misses.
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

public final class FragmentOverviewProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers needing a specific widget class must cast it themselves.
   */
  @NonNull
  public final View calendar;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView numWeekProgram;

  @NonNull
  public final TextView toDate;

  private FragmentOverviewProgramBinding(@NonNull LinearLayout rootView, @NonNull View calendar,
      @NonNull TextView fromDate, @NonNull TextView numWeekProgram, @NonNull TextView toDate) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.fromDate = fromDate;
    this.numWeekProgram = numWeekProgram;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overview_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.calendar;
      // Since calendar is declared as View, any widget carrying this id satisfies the lookup; only
      // its absence triggers the error.
      View calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.num_week_program;
      TextView numWeekProgram = ViewBindings.findChildViewById(rootView, id);
      if (numWeekProgram == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // All four lookups returned non-null by this point. The root cast is the remaining check and
      // fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOverviewProgramBinding((LinearLayout) rootView, calendar, fromDate,
          numWeekProgram, toDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

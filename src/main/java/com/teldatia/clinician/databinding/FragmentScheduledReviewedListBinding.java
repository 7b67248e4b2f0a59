/*
 * Exposes the fragment_scheduled_reviewed_list layout as typed fields. The layout has scheduled
 * and reviewed RadioButtons inside a SegmentedGroup, a RecyclerView for each list, a ViewSwitcher
 * and three numbered buttons. Both inflate overloads funnel into bind. bind resolves nine children
 * in a fixed order and only constructs the binding when every lookup succeeds; otherwise it throws
 * naming the first absent id. Since fields are final and assigned once, callers can use any of
 * them without null checks.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentScheduledReviewedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final RadioButton reviewedButton;

  @NonNull
  public final RecyclerView reviewedRecyclerView;

  @NonNull
  public final SegmentedGroup scheduleReviewSelector;

  @NonNull
  public final RadioButton scheduledButton;

  @NonNull
  public final RecyclerView scheduledRecyclerView;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentScheduledReviewedListBinding(@NonNull LinearLayout rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull RadioButton reviewedButton, @NonNull RecyclerView reviewedRecyclerView,
      @NonNull SegmentedGroup scheduleReviewSelector, @NonNull RadioButton scheduledButton,
      @NonNull RecyclerView scheduledRecyclerView, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.reviewedButton = reviewedButton;
    this.reviewedRecyclerView = reviewedRecyclerView;
    this.scheduleReviewSelector = scheduleReviewSelector;
    this.scheduledButton = scheduledButton;
    this.scheduledRecyclerView = scheduledRecyclerView;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind always receives the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_scheduled_reviewed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order is button_1, button_2, button_3, then the remaining ids alphabetically. If
    // button_2 and view_switcher are both missing, id stops at R.id.button_2 and view_switcher is
    // never checked.
    missingId: {
      id = R.id.button_1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.reviewed_button;
      RadioButton reviewedButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewedButton == null) {
        break missingId;
      }

      id = R.id.reviewed_recycler_view;
      // Both RecyclerViews are looked up under the same root, so their ids must differ for the two
      // lists to resolve to separate views.
      RecyclerView reviewedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewedRecyclerView == null) {
        break missingId;
      }

      id = R.id.schedule_review_selector;
      SegmentedGroup scheduleReviewSelector = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReviewSelector == null) {
        break missingId;
      }

      id = R.id.scheduled_button;
      RadioButton scheduledButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduledButton == null) {
        break missingId;
      }

      id = R.id.scheduled_recycler_view;
      RecyclerView scheduledRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledRecyclerView == null) {
        break missingId;
      }

      // The ViewSwitcher is the last lookup, so reaching the null check below means the eight
      // views before it were already found.
      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the nine found views go into the
      // constructor in the same order as its parameters.
      return new FragmentScheduledReviewedListBinding((LinearLayout) rootView, button1, button2,
          button3, reviewedButton, reviewedRecyclerView, scheduleReviewSelector, scheduledButton,
          scheduledRecyclerView, viewSwitcher);
    }
    // getResourceName yields a package:id/entry string, such as
    // com.teldatia.clinician:id/button_1, which forms the end of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_feed: a list, a loading container, a toolbar, and a segmented group with
 * two radio buttons. In this layout the throbber and toolbar are plain views, not included
 * bindings, so the fields point directly at them. inflate builds the tree and passes it to bind.
 * bind resolves all six views before calling the private constructor and throws at the first one
 * that is missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * A plain LinearLayout here, found directly rather than through an included binding as in the
   * other screens.
   */
  @NonNull
  public final LinearLayout throbber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SegmentedGroup viewOpts;

  /**
   * Each radio button gets its own field, so screen code can check or select it without searching
   * through viewOpts.
   */
  @NonNull
  public final RadioButton viewOptsAtAGlance;

  @NonNull
  public final RadioButton viewOptsLogActivity;

  private ActivityFeedBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout throbber, @NonNull Toolbar toolbar, @NonNull SegmentedGroup viewOpts,
      @NonNull RadioButton viewOptsAtAGlance, @NonNull RadioButton viewOptsLogActivity) {
    this.rootView = rootView;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbar = toolbar;
    this.viewOpts = viewOpts;
    this.viewOptsAtAGlance = viewOptsAtAGlance;
    this.viewOptsLogActivity = viewOptsLogActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout params are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does that, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup order of listView, throbber, toolbar, then the viewOpts entries decides which
      // id is reported when several views are missing.
      id = R.id.viewOpts;
      SegmentedGroup viewOpts = ViewBindings.findChildViewById(rootView, id);
      if (viewOpts == null) {
        break missingId;
      }

      // Searched from rootView rather than from viewOpts, so the button is found wherever it sits
      // beneath the root.
      id = R.id.viewOpts_atAGlance;
      RadioButton viewOptsAtAGlance = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsAtAGlance == null) {
        break missingId;
      }

      id = R.id.viewOpts_logActivity;
      RadioButton viewOptsLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsLogActivity == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedBinding((RelativeLayout) rootView, listView, throbber, toolbar,
          viewOpts, viewOptsAtAGlance, viewOptsLogActivity);
    }
    // The resolved name, for example com.teldatia.clinician:id/viewOpts_logActivity, is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

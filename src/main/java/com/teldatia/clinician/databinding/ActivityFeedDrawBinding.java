/*
 * Holds typed references to the views of the activity_feed_draw layout so callers need no separate
 * view lookups. Callers either inflate the layout through one of the inflate methods, which both
 * end in bind, or call bind on a root they already have. bind looks up each required view by id in
 * a fixed order and wraps the included throbber and toolbar layouts in their own binding objects.
 * It builds the instance through the private constructor only once every view is found; a missing
 * view stops the lookup and throws a NullPointerException naming that resource.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.main.HomeOptionsView;
import com.teldatia.clinician.tour.TourInfoBox;

/**
 * A view binding class for the layout file {@code activity_feed_draw.xml}.
 */
public final class ActivityFeedDrawBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the view it was given, so that view must be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allClientsReviewed;

  @NonNull
  public final Button beginTourButton;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the nested binding for the included throbber layout rather than the raw view, so its
   * inner views are reached through that object's fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout topContent;

  @NonNull
  public final TourInfoBox tourInfoBox;

  @NonNull
  public final HomeOptionsView viewOpts;

  private ActivityFeedDrawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allClientsReviewed, @NonNull Button beginTourButton,
      @NonNull RelativeLayout contentFrame, @NonNull LinearLayout mainLayout,
      @NonNull BarMenu navBarMenu, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RelativeLayout topContent,
      @NonNull TourInfoBox tourInfoBox, @NonNull HomeOptionsView viewOpts) {
    this.rootView = rootView;
    this.allClientsReviewed = allClientsReviewed;
    this.beginTourButton = beginTourButton;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topContent = topContent;
    this.tourInfoBox = tourInfoBox;
    this.viewOpts = viewOpts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a parent's layout parameters and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets matching layout parameters;
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDrawBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores the id it is about to search for before searching, so a
    // break leaves id holding the first missing view in field order, and only a run with no break
    // reaches the return.
    missingId: {
      id = R.id.all_clients_reviewed;
      TextView allClientsReviewed = ViewBindings.findChildViewById(rootView, id);
      if (allClientsReviewed == null) {
        break missingId;
      }

      id = R.id.begin_tour_button;
      Button beginTourButton = ViewBindings.findChildViewById(rootView, id);
      if (beginTourButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because it is an included layout; ThrobberBinding.bind then
      // resolves that layout's own children and may throw for them before this binding exists.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root itself becomes topContent: findChildViewById searches only beneath the root, so a
      // lookup could never return it.
      RelativeLayout topContent = (RelativeLayout) rootView;

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      id = R.id.viewOpts;
      HomeOptionsView viewOpts = ViewBindings.findChildViewById(rootView, id);
      if (viewOpts == null) {
        break missingId;
      }

      return new ActivityFeedDrawBinding((RelativeLayout) rootView, allClientsReviewed,
          beginTourButton, contentFrame, mainLayout, navBarMenu, recyclerView, swipeRefreshLayout,
          binding_throbberLayout, binding_toolbarLayout, topContent, tourInfoBox, viewOpts);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // so the message identifies the missing view, e.g. the tour_info_box entry when the tour box
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated at_a_glance layout and holds typed references to fourteen of its views, two
 * of which are themselves bindings for included layouts. Callers either inflate the layout through
 * an inflate overload or pass an existing root to bind. Both paths end in bind, which looks up
 * every required view once and throws if any is absent. The references are final, so screens read
 * fields such as listView or filterEdit directly instead of repeating lookups.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.main.HomeOptionsView;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class AtAGlanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type must match the layout root because
   * bind casts the supplied view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout filterBox;

  @NonNull
  public final Button filterClearButton;

  @NonNull
  public final MaterialEditText filterEdit;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView numCommentsSinceLogin;

  @NonNull
  public final TextView secondsSinceSync;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding built by ThrobberBinding.bind from the included view, so the children of that
   * include are reached through its own fields rather than through this class.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built the same way as throbberLayout, from the included toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  @NonNull
  public final HomeOptionsView viewOpts;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private AtAGlanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull LinearLayout filterBox,
      @NonNull Button filterClearButton, @NonNull MaterialEditText filterEdit,
      @NonNull ListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull BarMenu navBarMenu, @NonNull TextView numCommentsSinceLogin,
      @NonNull TextView secondsSinceSync, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox, @NonNull HomeOptionsView viewOpts) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.filterBox = filterBox;
    this.filterClearButton = filterClearButton;
    this.filterEdit = filterEdit;
    this.listView = listView;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.numCommentsSinceLogin = numCommentsSinceLogin;
    this.secondsSinceSync = secondsSinceSync;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
    this.viewOpts = viewOpts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtAGlanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtAGlanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root and not the
    // parent, while a given parent still lets the inflater build matching layout params. When
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.at_a_glance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtAGlanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is assigned before each lookup, on a break it still names the view that was missing, and
    // since lookups run in the listed order only the first missing view is reported.
    missingId: {
      id = R.id.content_frame;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.filterBox;
      LinearLayout filterBox = ViewBindings.findChildViewById(rootView, id);
      if (filterBox == null) {
        break missingId;
      }

      id = R.id.filterClearButton;
      Button filterClearButton = ViewBindings.findChildViewById(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = R.id.filterEdit;
      MaterialEditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.num_comments_since_login;
      TextView numCommentsSinceLogin = ViewBindings.findChildViewById(rootView, id);
      if (numCommentsSinceLogin == null) {
        break missingId;
      }

      id = R.id.seconds_since_sync;
      TextView secondsSinceSync = ViewBindings.findChildViewById(rootView, id);
      if (secondsSinceSync == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container view is found, and
      // ThrobberBinding.bind applies its own required-view checks to that subtree.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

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

      // The cast assumes the given root is a RelativeLayout; any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new AtAGlanceBinding((RelativeLayout) rootView, contentFrame, filterBox,
          filterClearButton, filterEdit, listView, mainView, navBarMenu, numCommentsSinceLogin,
          secondsSinceSync, swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout,
          tourInfoBox, viewOpts);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/listView when listView was absent, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

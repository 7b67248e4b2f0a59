/*
 * Binds the exchanges feed layout: two comment bars with their emoji text fields and buttons, a
 * refreshable recycler list, navigation and option views, and included throbber and toolbar
 * layouts. inflate creates the tree from R.layout.activity_exchanges_feed and hands it to bind.
 * bind finds all seventeen children and only then calls the private constructor, so every public
 * field is non-null once a binding exists. If any lookup fails, bind throws instead of returning a
 * partial binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.main.HomeOptionsView;

public final class ActivityExchangesFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelEditCommentButton;

  /**
   * commentBar and editCommentBar are separate required views. Both must exist in the layout even
   * when only one is in use, because bind fails if either one is missing.
   */
  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final EmojiEditText commentText;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout editCommentBar;

  /**
   * This field is distinct from commentText even though both have the same type, so code that
   * reads or clears text must use the field that belongs to the bar it is handling.
   */
  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding object for the included layout rather than its root view; that binding's own
   * fields give access to its children.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final HomeOptionsView viewOpts;

  private ActivityExchangesFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelEditCommentButton, @NonNull LinearLayout commentBar,
      @NonNull EmojiEditText commentText, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull LinearLayout mainLayout, @NonNull BarMenu navBarMenu,
      @NonNull RecyclerView recyclerView, @NonNull Button saveEditCommentButton,
      @NonNull Button sendCommentButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull HomeOptionsView viewOpts) {
    this.rootView = rootView;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentText = commentText;
    this.contentFrame = contentFrame;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.recyclerView = recyclerView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewOpts = viewOpts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root stays detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attachment happens through the
    // explicit addView below. That call requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_exchanges_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangesFeedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from cancelEditCommentButton to viewOpts.
      // When several views are missing, only the first in that order is reported, because the
      // break leaves id set to the view that failed.
      id = R.id.cancelEditCommentButton;
      // findChildViewById searches the children under rootView, and views whose visibility is gone
      // are still found. The break is reached only when the id is absent or the tree has no
      // children to search.
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentText;
      EmojiEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EmojiEditText editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = ViewBindings.findChildViewById(rootView, id);
      if (emojicons == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // bind is called on the included layout's root only after the null check above, so it never
      // receives null.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.viewOpts;
      HomeOptionsView viewOpts = ViewBindings.findChildViewById(rootView, id);
      if (viewOpts == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all seventeen lookups have already succeeded.
      return new ActivityExchangesFeedBinding((RelativeLayout) rootView, cancelEditCommentButton,
          commentBar, commentText, contentFrame, editCommentBar, editCommentText, emojiButton,
          emojicons, mainLayout, navBarMenu, recyclerView, saveEditCommentButton, sendCommentButton,
          swipeRefreshLayout, throbberLayout, toolbarLayout, viewOpts);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.teldatia.clinician:id/viewOpts. If the id cannot be resolved, it throws
    // Resources.NotFoundException instead of the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

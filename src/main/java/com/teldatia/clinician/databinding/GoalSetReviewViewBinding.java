/*
 * Binds the goal_set_review_view layout to typed fields: inflate builds the view tree and hands
 * its root to bind, which looks up each required child by ID, wraps the two included sub-layouts
 * in their own bindings, and passes everything to the private constructor. Callers either inflate
 * a new tree or call bind on one that already exists. Both paths end in bind, so a layout missing
 * any listed ID fails the same way. The resulting object holds only final references, fixed at the
 * moment bind ran.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

/**
 * Instances can only come from bind, since the constructor is private, and every field is non-null
 * once construction succeeds.
 */
public final class GoalSetReviewViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; getRoot returns it,
   * narrowing the View type that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final EmojiEditText commentText;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final TextView header1;

  @NonNull
  public final ListView listView;

  /**
   * Uses the app's own SoftKeyboardHandledLinearLayout class, so the mainView element in the
   * layout must be that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * Not a view but a nested binding built from the view with ID throbber_layout; toolbarLayout
   * below is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Stores references only; all null and type checks have already happened in bind before this
   * runs.
   */
  private GoalSetReviewViewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout commentBar, @NonNull Button commentButton,
      @NonNull EmojiEditText commentText, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull TextView header1, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull Button saveEditCommentButton,
      @NonNull Button sendCommentButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull Button thumbsUpButton, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.header1 = header1;
    this.listView = listView;
    this.mainView = mainView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.thumbsUpButton = thumbsUpButton;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static GoalSetReviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalSetReviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the returned View is the layout's own root rather than the
    // parent, while parent is still used to build layout parameters for that root. When
    // attachToParent is true the root is then added by hand, which requires a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.goal_set_review_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static GoalSetReviewViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.autotext;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class under this ID throws ClassCastException instead of
      // taking the missing-view path.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentButton;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentText;
      EmojiEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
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

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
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

      // Included layouts are found as plain Views and then wrapped by their own binding's bind,
      // which runs before the later lookups, so an exception from it surfaces before any view
      // further down is checked.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.thumbsUpButton;
      Button thumbsUpButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here, after every child was found.
      return new GoalSetReviewViewBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          commentBar, commentButton, commentText, editCommentBar, editCommentText, emojiButton,
          emojicons, header1, listView, mainView, saveEditCommentButton, sendCommentButton,
          binding_throbberLayout, thumbsUpButton, toolBar, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full name, so a
    // missing commentBar gives a message ending in id/commentBar. When several views are missing,
    // the lookup order above decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

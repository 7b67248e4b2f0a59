/*
 * Wraps the team messages screen layout, whose root is a RelativeLayout, and hands out typed
 * references to its controls: the message list, the send and comment-edit bars, the emoji panel,
 * the reply toggle, the patient bar, the navigation menu and two included sub-layouts. inflate
 * creates the view tree and passes it to bind. bind looks up each id in turn, stops at the first
 * one that is absent and throws an exception naming it, and otherwise fills every field through
 * the private constructor. All fields are final and set once, so a binding keeps pointing at the
 * tree it was bound from.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.HeightMonitorListView;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class TeamMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton affirmationButton;

  @NonNull
  public final TextView allowMessageLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * canReplyNo and canReplyYes are looked up by their own ids from the root, not through this
   * group.
   */
  @NonNull
  public final SegmentedGroup canReply;

  @NonNull
  public final RadioButton canReplyNo;

  @NonNull
  public final RadioButton canReplyYes;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout headerLine1;

  @NonNull
  public final TextView headerLine2;

  @NonNull
  public final HeightMonitorListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout patientBarColorBar;

  @NonNull
  public final TextView patientBarPatientName;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding for the included throbber layout, built from the view found under
   * throbber_layout rather than kept as a bare View.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding for toolbar_layout, giving typed access to the toolbar's own children through
   * ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null before calling it.
   */
  private TeamMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton affirmationButton, @NonNull TextView allowMessageLabel,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup canReply,
      @NonNull RadioButton canReplyNo, @NonNull RadioButton canReplyYes,
      @NonNull Button cancelEditCommentButton, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull LinearLayout headerLine1, @NonNull TextView headerLine2,
      @NonNull HeightMonitorListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull BarMenu navBarMenu,
      @NonNull LinearLayout patientBar, @NonNull LinearLayout patientBarColorBar,
      @NonNull TextView patientBarPatientName, @NonNull Button saveEditCommentButton,
      @NonNull LinearLayout sendBar, @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.affirmationButton = affirmationButton;
    this.allowMessageLabel = allowMessageLabel;
    this.autotext = autotext;
    this.canReply = canReply;
    this.canReplyNo = canReplyNo;
    this.canReplyYes = canReplyYes;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.contentFrame = contentFrame;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.headerLine1 = headerLine1;
    this.headerLine2 = headerLine2;
    this.listView = listView;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.patientBar = patientBar;
    this.patientBarColorBar = patientBarColorBar;
    this.patientBarPatientName = patientBarPatientName;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without
   * casting; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached tree: with no parent, the layout's root gets no layout parameters from
   * a container, and nothing is attached.
   */
  @NonNull
  public static TeamMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root and not
    // parent, which keeps the RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.team_messages, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at bind time on a layout that lacks any required id, so a mismatch between this class
   * and the layout never leaves a null field behind.
   */
  @NonNull
  public static TeamMessagesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Every lookup assigns id before searching, so a break leaves id on the missing view. Checks
    // run in field order, so if both sendBar and sendButton are absent, the exception reports
    // sendBar, the earlier one.
    missingId: {
      id = R.id.affirmationButton;
      ImageButton affirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (affirmationButton == null) {
        break missingId;
      }

      id = R.id.allowMessageLabel;
      TextView allowMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowMessageLabel == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.canReply;
      SegmentedGroup canReply = ViewBindings.findChildViewById(rootView, id);
      if (canReply == null) {
        break missingId;
      }

      id = R.id.canReply_no;
      RadioButton canReplyNo = ViewBindings.findChildViewById(rootView, id);
      if (canReplyNo == null) {
        break missingId;
      }

      id = R.id.canReply_yes;
      RadioButton canReplyYes = ViewBindings.findChildViewById(rootView, id);
      if (canReplyYes == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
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

      id = R.id.headerLine1;
      LinearLayout headerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (headerLine1 == null) {
        break missingId;
      }

      id = R.id.headerLine2;
      TextView headerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (headerLine2 == null) {
        break missingId;
      }

      id = R.id.listView;
      HeightMonitorListView listView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.patient_bar;
      LinearLayout patientBar = ViewBindings.findChildViewById(rootView, id);
      if (patientBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_color_bar;
      LinearLayout patientBarColorBar = ViewBindings.findChildViewById(rootView, id);
      if (patientBarColorBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_patient_name;
      TextView patientBarPatientName = ViewBindings.findChildViewById(rootView, id);
      if (patientBarPatientName == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      LinearLayout sendBar = ViewBindings.findChildViewById(rootView, id);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The include is fetched as a plain View and checked for null before it is handed to
      // ThrobberBinding.bind, which takes a non-null view.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built as soon as the include is found, so the constructor receives bindings for both
      // includes instead of their raw views.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same step for the toolbar include, wrapping its root view in a ToolbarBinding.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the root is a RelativeLayout; a root of another type throws
      // ClassCastException here even when every id was found.
      return new TeamMessagesBinding((RelativeLayout) rootView, affirmationButton, allowMessageLabel,
          autotext, canReply, canReplyNo, canReplyYes, cancelEditCommentButton, contentFrame,
          editCommentBar, editCommentText, emojiButton, emojicons, headerLine1, headerLine2,
          listView, mainView, navBarMenu, patientBar, patientBarColorBar, patientBarPatientName,
          saveEditCommentButton, sendBar, sendButton, sendText, swipeRefreshLayout,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the name
    // of the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing sendText yields the prefix followed by the resource name of
    // R.id.sendText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the direct_messages layout so callers reach its views through typed final fields instead
 * of repeated lookups. The static inflate methods build the view tree from the layout and pass it
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one that
 * is absent, and otherwise hands every reference to the private constructor. throbberLayout and
 * toolbarLayout are not plain views but bindings, built from their included subtrees with
 * ThrobberBinding.bind and ToolbarBinding.bind. Every field is final, so a binding stays tied to
 * the view tree it was built from.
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

public final class DirectMessagesBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout, so it is always the top of the bound
   * tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton affirmationButton;

  @NonNull
  public final TextView allowMessageLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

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
   * Holds a binding for the included throbber subtree rather than the raw View, so callers reach
   * that subtree through ThrobberBinding's members.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate; it only
   * stores the references it is given and checks nothing itself.
   */
  private DirectMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton affirmationButton, @NonNull TextView allowMessageLabel,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup canReply,
      @NonNull RadioButton canReplyNo, @NonNull RadioButton canReplyYes,
      @NonNull Button cancelEditCommentButton, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull HeightMonitorListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull BarMenu navBarMenu, @NonNull LinearLayout patientBar,
      @NonNull LinearLayout patientBarColorBar, @NonNull TextView patientBarPatientName,
      @NonNull Button saveEditCommentButton, @NonNull LinearLayout sendBar,
      @NonNull Button sendButton, @NonNull EmojiEditText sendText,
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
   * Typed as RelativeLayout rather than View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and left detached for the
   * caller to attach later.
   */
  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false so the inflater returns the layout's own root; a
    // non-null parent still supplies layout params for that root. Attaching is done by hand below,
    // so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.direct_messages, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectMessagesBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block as soon as a required view is absent. The
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.affirmationButton;
      // A null result means no view with this id exists under rootView, and that is the only
      // failure this method checks.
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
      // Kept as a plain View because it is wrapped in its own binding on the next step instead of
      // being stored directly.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wraps the found subtree before moving on, so the constructor receives a ThrobberBinding
      // rather than the raw View.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This toolbar include is the last lookup, so reaching the return below means every required
      // view was found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; a root of any other type throws
      // ClassCastException here even after all lookups succeed.
      return new DirectMessagesBinding((RelativeLayout) rootView, affirmationButton,
          allowMessageLabel, autotext, canReply, canReplyNo, canReplyYes, cancelEditCommentButton,
          contentFrame, editCommentBar, editCommentText, emojiButton, emojicons, listView,
          mainView, navBarMenu, patientBar, patientBarColorBar, patientBarPatientName,
          saveEditCommentButton, sendBar, sendButton, sendText, swipeRefreshLayout,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message. Example: if autotext is absent, allowMessageLabel and affirmationButton
    // have already been found, the autotext lookup breaks out, id still holds R.id.autotext, and
    // the message names autotext; the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

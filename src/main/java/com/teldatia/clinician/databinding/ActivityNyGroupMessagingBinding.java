/*
 * Binds the views of the activity_ny_group_messaging layout to typed, final fields, so callers can
 * reach them without doing their own id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required id in a fixed order, wraps the included
 * throbber_layout in a ThrobberBinding, and then builds the instance through the private
 * constructor. A view missing from the tree stops bind before any instance exists, so a returned
 * binding always has every field set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.HeightMonitorListView;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class ActivityNyGroupMessagingBinding implements ViewBinding {
  /**
   * Root of the layout. It is private and exposed through getRoot, which narrows the return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton affirmationButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final Button invitePeopleButton;

  /**
   * Typed as HeightMonitorListView, so the element with id listView must be that class or a
   * subclass; otherwise the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HeightMonitorListView listView;

  /**
   * mainView and sendBar share this type but are found by separate ids, so each holds its own
   * view.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout noMessagesContainer;

  @NonNull
  public final TextView noMessagesLabel;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final SoftKeyboardHandledLinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  /**
   * editCommentText and sendText are both EmojiEditText, looked up by different ids.
   */
  @NonNull
  public final EmojiEditText sendText;

  /**
   * Found by the id swipe_refresh_layout; the field name is the camel-case form of that id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Not a view but the nested binding of the included layout, built by ThrobberBinding.bind from
   * the view found under throbber_layout; its views are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * null and, being final, none is ever reassigned.
   */
  private ActivityNyGroupMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton affirmationButton, @NonNull AutoCompleteTextView autotext,
      @NonNull Button cancelEditCommentButton, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull Button invitePeopleButton,
      @NonNull HeightMonitorListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull LinearLayout noMessagesContainer,
      @NonNull TextView noMessagesLabel, @NonNull Button saveEditCommentButton,
      @NonNull SoftKeyboardHandledLinearLayout sendBar, @NonNull Button sendButton,
      @NonNull EmojiEditText sendText, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.affirmationButton = affirmationButton;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.invitePeopleButton = invitePeopleButton;
    this.listView = listView;
    this.mainView = mainView;
    this.noMessagesContainer = noMessagesContainer;
    this.noMessagesLabel = noMessagesLabel;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityNyGroupMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build the root's layout params
    // for that parent without attaching it; attaching, if asked for, is done below by addView.
    View root = inflater.inflate(R.layout.activity_ny_group_messaging, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. It throws ClassCastException if the
   * root is not a RelativeLayout, or if a found view's class does not match its field.
   */
  @NonNull
  public static ActivityNyGroupMessagingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept in "id" for the error message.
    int id;
    // Lookups run in the order written. If both autotext and sendText are missing, the message
    // names autotext only, because the block is left at the first failure.
    missingId: {
      id = R.id.affirmationButton;
      ImageButton affirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (affirmationButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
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

      id = R.id.invitePeopleButton;
      Button invitePeopleButton = ViewBindings.findChildViewById(rootView, id);
      if (invitePeopleButton == null) {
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

      id = R.id.noMessagesContainer;
      LinearLayout noMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesContainer == null) {
        break missingId;
      }

      id = R.id.noMessagesLabel;
      TextView noMessagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesLabel == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      SoftKeyboardHandledLinearLayout sendBar = ViewBindings.findChildViewById(rootView, id);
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
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The include is fetched as a plain View and then bound by ThrobberBinding.bind, which may
      // itself throw if that layout's own views are missing.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout's root
      // element is a RelativeLayout.
      return new ActivityNyGroupMessagingBinding((RelativeLayout) rootView, affirmationButton,
          autotext, cancelEditCommentButton, editCommentBar, editCommentText, emojiButton, emojicons,
          invitePeopleButton, listView, mainView, noMessagesContainer, noMessagesLabel,
          saveEditCommentButton, sendBar, sendButton, sendText, swipeRefreshLayout,
          binding_throbberLayout);
    }
    // getResourceName turns the int kept in id into its full resource name (package, type and
    // entry), so the message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

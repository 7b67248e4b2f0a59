/*
 * Binds the coworker_compose layout, a FrameLayout root over sixteen required children: send and
 * edit-comment text fields with their bars and buttons, an emoji button and panel, two headers, a
 * ListView, a main container, an autocomplete field, and included throbber and toolbar layouts.
 * inflate builds the tree and always finishes in bind, which resolves each child by id in a fixed
 * order and stops at the first one that is absent. The result is all-or-nothing: a returned
 * binding has every field set; otherwise a NullPointerException names the missing id.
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

public final class CoworkerComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field types must match the views in the layout. bind assigns each lookup result to these
   * types, so a mismatch fails there with ClassCastException rather than later.
   */
  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout editCommentBar;

  /**
   * Both text inputs are typed as EmojiEditText from androidx.emoji, which extends the platform
   * EditText.
   */
  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView header1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EmojiEditText sendText;

  /**
   * Included layouts are held as their own bindings rather than as views; their root is reachable
   * through getRoot on that binding.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * found.
   */
  private CoworkerComposeBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons, @NonNull LinearLayout header,
      @NonNull TextView header1, @NonNull ListView listView, @NonNull LinearLayout mainView,
      @NonNull Button saveEditCommentButton, @NonNull LinearLayout sendBar,
      @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.header = header;
    this.header1 = header1;
    this.listView = listView;
    this.mainView = mainView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps root the layout's top view. Had true been
    // passed, LayoutInflater would return parent, and the FrameLayout cast in bind would see the
    // wrong view.
    View root = inflater.inflate(R.layout.coworker_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerComposeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.autotext;
      // Lookups run in alphabetical order of id; with autotext and sendText both absent, only
      // autotext is reported.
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

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // header and header1 are separate ids, each checked on its own; finding header does not
      // imply header1 is present.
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
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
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

      id = R.id.throbber_layout;
      // The throbber include is found as a plain View and then wrapped by ThrobberBinding.bind, so
      // the nested binding is created only after the lookup succeeds.
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // This is reached only when all sixteen lookups succeed; the cast requires the layout root
      // to be a FrameLayout.
      return new CoworkerComposeBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          editCommentBar, editCommentText, emojiButton, emojicons, header, header1, listView,
          mainView, saveEditCommentButton, sendBar, sendButton, sendText,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // id names the lookup that failed. For example, if sendBar was absent, id is R.id.sendBar and
    // getResourceName yields its package:id/sendBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

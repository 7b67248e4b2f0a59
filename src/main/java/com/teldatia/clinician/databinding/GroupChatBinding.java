/*
 * Binds the group_chat layout to typed fields for a list, a send bar, emoji controls and a
 * swipe-to-refresh wrapper. inflate creates the tree and delegates to bind, which checks thirteen
 * required children in a fixed order. bind also wraps the patient bar, throbber and toolbar
 * includes in their own bindings and hands everything to the private constructor. Any missing ID
 * ends the lookups at once and throws with that ID's resource name, so a partly filled binding is
 * never returned.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.HeightMonitorListView;

/**
 * Only bind can create an instance; getRoot exposes the FrameLayout root and the public fields
 * expose the children.
 */
public final class GroupChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout infoMessage;

  /**
   * Typed as the app's HeightMonitorListView, so the listView element in group_chat must be that
   * class for bind to succeed, while GoalSetReviewViewBinding looks up the same ID as a plain
   * ListView.
   */
  @NonNull
  public final HeightMonitorListView listView;

  @NonNull
  public final TextView participantList;

  /**
   * A nested binding over the view with ID patient_bar_layout, created by PatientBarBinding.bind
   * inside this class's bind.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * bind must pass the arguments in exactly this order. Several share a type, such as the
   * LinearLayouts infoMessage and sendBar, so a swap would still compile but leave fields pointing
   * at the wrong views.
   */
  private GroupChatBinding(@NonNull FrameLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull LinearLayout infoMessage, @NonNull HeightMonitorListView listView,
      @NonNull TextView participantList, @NonNull PatientBarBinding patientBarLayout,
      @NonNull LinearLayout sendBar, @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.infoMessage = infoMessage;
    this.listView = listView;
    this.participantList = participantList;
    this.patientBarLayout = patientBarLayout;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root and not the parent; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, the root has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static GroupChatBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each null result breaks to the error path below with id left at the
    // failed lookup. A complete set of views reaches the return inside the block instead.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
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

      id = R.id.infoMessage;
      LinearLayout infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.listView;
      HeightMonitorListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.participantList;
      TextView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because the binding for the included layout is created from it
      // next; PatientBarBinding.bind therefore runs before sendBar is even checked.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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
      // The result is cast to SwipeRefreshLayout at this assignment, so a view of another type
      // under swipe_refresh_layout throws ClassCastException instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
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

      // The root is cast to FrameLayout only after all thirteen lookups succeed, so a wrong root
      // type is reported after the children are checked.
      return new GroupChatBinding((FrameLayout) rootView, autotext, emojiButton, emojicons,
          infoMessage, listView, participantList, binding_patientBarLayout, sendBar, sendButton,
          sendText, swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    // For example, if sendText is absent, id equals R.id.sendText when the block breaks and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

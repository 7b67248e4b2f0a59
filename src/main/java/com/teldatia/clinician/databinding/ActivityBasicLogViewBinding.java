/*
 * Gives typed, final references to the views of the activity_basic_log_view layout, so the rest of
 * the program reads fields instead of repeating id lookups. Callers either inflate the layout with
 * one of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which finds each required child by id, wraps the three included sub-layouts in their own binding
 * classes, and hands everything to the private constructor. The instance holds no other state, so
 * it only mirrors the tree as it stood when bind ran. A missing child aborts binding with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

/**
 * Implements ViewBinding, whose contract is getRoot; every other view is reached through a public
 * final field, all marked NonNull because bind refuses to build an instance while any lookup is
 * null.
 */
public final class ActivityBasicLogViewBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object bind received, cast to FrameLayout; kept private
   * and exposed only through getRoot.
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
  public final Button deleteButton;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final AppCompatImageView emojiButton;

  /**
   * Six emojiButton text views follow; each is a separate required lookup in bind, so removing any
   * one from the layout makes bind fail for the whole screen.
   */
  @NonNull
  public final AppCompatTextView emojiButtonFoldedHands;

  @NonNull
  public final AppCompatTextView emojiButtonOkHand;

  @NonNull
  public final AppCompatTextView emojiButtonOncomingFist;

  @NonNull
  public final AppCompatTextView emojiButtonRaisingHands;

  @NonNull
  public final AppCompatTextView emojiButtonSmilingFaceWithHeartEyes;

  @NonNull
  public final AppCompatTextView emojiButtonThumbsUp;

  /**
   * The six emojiVariantButton fields, numbered 0 to 5, are likewise each required; bind fails on
   * the first of them that is absent.
   */
  @NonNull
  public final AppCompatTextView emojiVariantButton0;

  @NonNull
  public final AppCompatTextView emojiVariantButton1;

  @NonNull
  public final AppCompatTextView emojiVariantButton2;

  @NonNull
  public final AppCompatTextView emojiVariantButton3;

  @NonNull
  public final AppCompatTextView emojiVariantButton4;

  @NonNull
  public final AppCompatTextView emojiVariantButton5;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final ImageView flagButton;

  @NonNull
  public final TextView header1;

  @NonNull
  public final Button headerButtonLeft;

  @NonNull
  public final Button headerButtonRight;

  @NonNull
  public final Button leftToolbarButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * Nested binding built by PatientBarBinding.bind from the included view with id
   * patient_bar_layout, rather than a View.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * Nested binding built from the view with id throbber_layout, in the same way as
   * patientBarLayout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final FrameLayout thumbsUpEmojiBackdrop;

  @NonNull
  public final LinearLayout thumbsUpEmojiContainer;

  @NonNull
  public final LinearLayout thumbsUpEmojiVariantContainer;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Nested binding built from the view with id toolbar_layout; it is distinct from toolBar, which
   * is a plain LinearLayout looked up under its own id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that only bind creates instances, and only after every lookup has returned a
   * non-null view; it checks nothing itself and just stores each argument in the field of the same
   * name.
   */
  private ActivityBasicLogViewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout commentBar, @NonNull Button commentButton,
      @NonNull EmojiEditText commentText, @NonNull Button deleteButton,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull AppCompatImageView emojiButton, @NonNull AppCompatTextView emojiButtonFoldedHands,
      @NonNull AppCompatTextView emojiButtonOkHand,
      @NonNull AppCompatTextView emojiButtonOncomingFist,
      @NonNull AppCompatTextView emojiButtonRaisingHands,
      @NonNull AppCompatTextView emojiButtonSmilingFaceWithHeartEyes,
      @NonNull AppCompatTextView emojiButtonThumbsUp, @NonNull AppCompatTextView emojiVariantButton0,
      @NonNull AppCompatTextView emojiVariantButton1, @NonNull AppCompatTextView emojiVariantButton2,
      @NonNull AppCompatTextView emojiVariantButton3, @NonNull AppCompatTextView emojiVariantButton4,
      @NonNull AppCompatTextView emojiVariantButton5, @NonNull FrameLayout emojicons,
      @NonNull Button extraButton, @NonNull ImageView flagButton, @NonNull TextView header1,
      @NonNull Button headerButtonLeft, @NonNull Button headerButtonRight,
      @NonNull Button leftToolbarButton, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button saveEditCommentButton, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull Button thumbsUpButton,
      @NonNull FrameLayout thumbsUpEmojiBackdrop, @NonNull LinearLayout thumbsUpEmojiContainer,
      @NonNull LinearLayout thumbsUpEmojiVariantContainer, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    // Plain field copies; no view is inspected or changed here.
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.deleteButton = deleteButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojiButtonFoldedHands = emojiButtonFoldedHands;
    this.emojiButtonOkHand = emojiButtonOkHand;
    this.emojiButtonOncomingFist = emojiButtonOncomingFist;
    this.emojiButtonRaisingHands = emojiButtonRaisingHands;
    this.emojiButtonSmilingFaceWithHeartEyes = emojiButtonSmilingFaceWithHeartEyes;
    this.emojiButtonThumbsUp = emojiButtonThumbsUp;
    this.emojiVariantButton0 = emojiVariantButton0;
    this.emojiVariantButton1 = emojiVariantButton1;
    this.emojiVariantButton2 = emojiVariantButton2;
    this.emojiVariantButton3 = emojiVariantButton3;
    this.emojiVariantButton4 = emojiVariantButton4;
    this.emojiVariantButton5 = emojiVariantButton5;
    this.emojicons = emojicons;
    this.extraButton = extraButton;
    this.flagButton = flagButton;
    this.header1 = header1;
    this.headerButtonLeft = headerButtonLeft;
    this.headerButtonRight = headerButtonRight;
    this.leftToolbarButton = leftToolbarButton;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.thumbsUpButton = thumbsUpButton;
    this.thumbsUpEmojiBackdrop = thumbsUpEmojiBackdrop;
    this.thumbsUpEmojiContainer = thumbsUpEmojiContainer;
    this.thumbsUpEmojiVariantContainer = thumbsUpEmojiVariantContainer;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, which Java allows as a
   * covariant override, so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent container.
   */
  @NonNull
  public static ActivityBasicLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since the root is then added with
   * parent.addView; with false the parent is used only while inflating.
   */
  @NonNull
  public static ActivityBasicLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater create layout params suited
    // to that parent without adding the view yet; attaching afterwards means bind always receives
    // the layout's own root instead of the parent it was added to.
    View root = inflater.inflate(R.layout.activity_basic_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * Builds the binding from a tree whose root is the layout's outermost view; it works the same
   * for a tree from inflate or one inflated elsewhere, and changes no view.
   */
  @NonNull
  public static ActivityBasicLogViewBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error message.
    int id;
    // Labeled block used as a forward jump: success returns from inside it, and leaving through
    // break is the only way to reach the error code after it.
    missingId: {
      // id is assigned before each lookup rather than after, so at every break it still names the
      // view that was just not found.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null; for example, if autotext exists
      // but cancelEditCommentButton does not, the break leaves id equal to
      // R.id.cancelEditCommentButton and no later view is checked.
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

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojiButtonFoldedHands;
      AppCompatTextView emojiButtonFoldedHands = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonFoldedHands == null) {
        break missingId;
      }

      id = R.id.emojiButtonOkHand;
      AppCompatTextView emojiButtonOkHand = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonOkHand == null) {
        break missingId;
      }

      id = R.id.emojiButtonOncomingFist;
      AppCompatTextView emojiButtonOncomingFist = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonOncomingFist == null) {
        break missingId;
      }

      id = R.id.emojiButtonRaisingHands;
      AppCompatTextView emojiButtonRaisingHands = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonRaisingHands == null) {
        break missingId;
      }

      id = R.id.emojiButtonSmilingFaceWithHeartEyes;
      AppCompatTextView emojiButtonSmilingFaceWithHeartEyes = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonSmilingFaceWithHeartEyes == null) {
        break missingId;
      }

      id = R.id.emojiButtonThumbsUp;
      AppCompatTextView emojiButtonThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonThumbsUp == null) {
        break missingId;
      }

      id = R.id.emojiVariantButton0;
      AppCompatTextView emojiVariantButton0 = ViewBindings.findChildViewById(rootView, id);
      if (emojiVariantButton0 == null) {
        break missingId;
      }

      id = R.id.emojiVariantButton1;
      AppCompatTextView emojiVariantButton1 = ViewBindings.findChildViewById(rootView, id);
      if (emojiVariantButton1 == null) {
        break missingId;
      }

      id = R.id.emojiVariantButton2;
      AppCompatTextView emojiVariantButton2 = ViewBindings.findChildViewById(rootView, id);
      if (emojiVariantButton2 == null) {
        break missingId;
      }

      id = R.id.emojiVariantButton3;
      AppCompatTextView emojiVariantButton3 = ViewBindings.findChildViewById(rootView, id);
      if (emojiVariantButton3 == null) {
        break missingId;
      }

      id = R.id.emojiVariantButton4;
      AppCompatTextView emojiVariantButton4 = ViewBindings.findChildViewById(rootView, id);
      if (emojiVariantButton4 == null) {
        break missingId;
      }

      id = R.id.emojiVariantButton5;
      AppCompatTextView emojiVariantButton5 = ViewBindings.findChildViewById(rootView, id);
      if (emojiVariantButton5 == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = ViewBindings.findChildViewById(rootView, id);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.extraButton;
      Button extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.flagButton;
      ImageView flagButton = ViewBindings.findChildViewById(rootView, id);
      if (flagButton == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.headerButtonLeft;
      Button headerButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerButtonLeft == null) {
        break missingId;
      }

      id = R.id.headerButtonRight;
      Button headerButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (headerButtonRight == null) {
        break missingId;
      }

      id = R.id.leftToolbarButton;
      Button leftToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (leftToolbarButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to SoftKeyboardHandledLinearLayout happens at
      // this assignment; a view of another class under the mainView id throws ClassCastException
      // here instead of being reported as missing.
      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // Included sub-layout: located as a plain View because only its id is needed here, then
      // wrapped by its own binding class.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // Any exception from PatientBarBinding.bind leaves this method unchanged, and the lookups
      // after it are not reached.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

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

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Same pattern as patient_bar_layout, for the throbber sub-layout.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.thumbsUpButton;
      Button thumbsUpButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpButton == null) {
        break missingId;
      }

      id = R.id.thumbsUpEmojiBackdrop;
      FrameLayout thumbsUpEmojiBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpEmojiBackdrop == null) {
        break missingId;
      }

      id = R.id.thumbsUpEmojiContainer;
      LinearLayout thumbsUpEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpEmojiContainer == null) {
        break missingId;
      }

      id = R.id.thumbsUpEmojiVariantContainer;
      LinearLayout thumbsUpEmojiVariantContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpEmojiVariantContainer == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // Last of the three nested bindings; past this point every constructor argument is non-null.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // rootView is cast to FrameLayout only now, after all lookups; a root of another class
      // passes every lookup and then throws ClassCastException here.
      return new ActivityBasicLogViewBinding((FrameLayout) rootView, autotext,
          cancelEditCommentButton, commentBar, commentButton, commentText, deleteButton,
          editCommentBar, editCommentText, emojiButton, emojiButtonFoldedHands, emojiButtonOkHand,
          emojiButtonOncomingFist, emojiButtonRaisingHands, emojiButtonSmilingFaceWithHeartEyes,
          emojiButtonThumbsUp, emojiVariantButton0, emojiVariantButton1, emojiVariantButton2,
          emojiVariantButton3, emojiVariantButton4, emojiVariantButton5, emojicons, extraButton,
          flagButton, header1, headerButtonLeft, headerButtonRight, leftToolbarButton, listView,
          mainView, patientBarLayout, saveEditCommentButton, sendCommentButton, throbberLayout,
          thumbsUpButton, thumbsUpEmojiBackdrop, thumbsUpEmojiContainer,
          thumbsUpEmojiVariantContainer, toolBar, toolbarLayout);
    }
    // Reached only through a break, with id naming the absent view; getResourceName turns it into
    // the full resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above, the message is the fixed prefix followed by the resource name whose
    // entry part is cancelEditCommentButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

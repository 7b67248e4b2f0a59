/*
 * Binds the meal_view layout, rooted in a FrameLayout, to one final field per required view. This
 * gives callers typed access to text inputs, buttons, headers, the list, the full-screen image
 * area, and the nested patient bar, throbber and toolbar bindings. inflate creates the view tree
 * and passes its root to bind, and bind can also be called on a tree that already exists. bind
 * checks twenty-six ids one after another in a fixed order and stops at the first one absent. Only
 * a fully found set reaches the private constructor, so no field holding a looked-up view is null
 * once an instance exists.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class MealViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final ImageButton closeFullScreenImageButton;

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
  public final ImageView flagButton;

  @NonNull
  public final RelativeLayout fullScreenImageContainer;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final ListView listView;

  /**
   * Typed as the app's SoftKeyboardHandledLinearLayout, so the view under mainView must be of that
   * class, or the cast on lookup throws ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * Nested binding built from the view under patient_bar_layout, so the bar's own children are
   * reached through this field instead of being looked up here.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * Nested binding over the throbber_layout view, built the same way as patientBarLayout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Nested binding over the toolbar_layout view. It is a separate field from toolBar, which is a
   * plain LinearLayout under another id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * App view class found under tour_info_box. As with mainView, the lookup result is cast to this
   * class.
   */
  @NonNull
  public final TourInfoBox tourInfoBox;

  /**
   * Private, so instances come only from bind, which passes each argument after its lookup
   * succeeded. The argument order in that call must follow this parameter list, because several
   * parameters share a type and a swap would still compile.
   */
  private MealViewBinding(@NonNull FrameLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull Button cancelEditCommentButton,
      @NonNull ImageButton closeFullScreenImageButton, @NonNull LinearLayout commentBar,
      @NonNull Button commentButton, @NonNull EmojiEditText commentText,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull ImageView flagButton, @NonNull RelativeLayout fullScreenImageContainer,
      @NonNull ImageView fullScreenImageView, @NonNull TextView header1, @NonNull TextView header2,
      @NonNull LinearLayout headerBar, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button saveEditCommentButton, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull Button thumbsUpButton,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.closeFullScreenImageButton = closeFullScreenImageButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.flagButton = flagButton;
    this.fullScreenImageContainer = fullScreenImageContainer;
    this.fullScreenImageView = fullScreenImageView;
    this.header1 = header1;
    this.header2 = header2;
    this.headerBar = headerBar;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.thumbsUpButton = thumbsUpButton;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is returned unattached, and the caller adds
    // getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater with attach set to false, so it can supply layout params without
    // adding the view. Adding happens just below, only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.meal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup sets id before searching, so a break out of this block leaves id naming the
    // view that was not found, and the later lookups never run.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type on assignment. An id on a view of another class therefore throws
      // ClassCastException rather than reaching the null check.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.closeFullScreenImageButton;
      ImageButton closeFullScreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeFullScreenImageButton == null) {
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

      id = R.id.flagButton;
      ImageView flagButton = ViewBindings.findChildViewById(rootView, id);
      if (flagButton == null) {
        break missingId;
      }

      id = R.id.fullScreenImageContainer;
      RelativeLayout fullScreenImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      ImageView fullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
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

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because it only seeds the nested binding. The null check still
      // comes first, so a missing bar is reported by this method with its id.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, so any failure inside PatientBarBinding.bind surfaces
      // before saveEditCommentButton and the lookups after it.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Like the patient bar, the throbber binding is built before the next lookup runs.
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
      // Built from the toolbar_layout view before tour_info_box, the last id checked, is looked
      // up.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view. The cast of rootView to FrameLayout
      // happens here, after its children were found.
      return new MealViewBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          closeFullScreenImageButton, commentBar, commentButton, commentText, editCommentBar,
          editCommentText, emojiButton, emojicons, flagButton, fullScreenImageContainer,
          fullScreenImageView, header1, header2, headerBar, listView, mainView,
          binding_patientBarLayout, saveEditCommentButton, sendCommentButton,
          binding_throbberLayout, thumbsUpButton, toolBar, binding_toolbarLayout, tourInfoBox);
    }
    // Converts the stored int id to its full resource name so the message names the view. For
    // example, the name ends in id/tour_info_box when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so a layout missing a view fails here at
    // bind time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

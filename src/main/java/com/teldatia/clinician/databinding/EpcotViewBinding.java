/*
 * Holds typed references to the views of the epcot_view layout, whose root is a FrameLayout. Both
 * inflate overloads inflate R.layout.epcot_view and pass the root to bind. bind looks up each
 * required child by id, wraps the three included sub-layouts (patient bar, throbber, toolbar) in
 * their own binding objects, and passes everything to the private constructor. If any lookup
 * fails, bind throws a NullPointerException naming the missing resource, so callers either get a
 * fully populated binding or none at all.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class EpcotViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the view it was given to FrameLayout, so
   * a root of another type fails with ClassCastException, but only after every child lookup has
   * succeeded.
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
  public final Button filterButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * A nested binding rather than a view: its children were checked by PatientBarBinding.bind
   * before this object was built.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EpcotViewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout commentBar, @NonNull Button commentButton,
      @NonNull EmojiEditText commentText, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull Button filterButton, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button saveEditCommentButton, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull Button thumbsUpButton,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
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
    this.filterButton = filterButton;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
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
   * With no parent, the inflater has no container to build the root's layout parameters from, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static EpcotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only for layout
    // parameters; attaching is done by hand below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.epcot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, but the lookups search only rootView's own subtree, so
    // attaching does not change what is found.
    return bind(root);
  }

  @NonNull
  public static EpcotViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still holds the id that failed, which
    // the error message then reports.
    int id;
    // Every failed lookup breaks out of this labeled block; the return at its end is reached only
    // when all views were found.
    missingId: {
      id = R.id.autotext;
      // Lookups run top to bottom and stop at the first miss: if commentBar were absent, autotext
      // through commentButton would be found, id would hold R.id.commentBar at the break, and that
      // name is reported.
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

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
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
      // Fetched as a plain View because it is the root of an included layout;
      // PatientBarBinding.bind then checks that layout's own children and may throw for them.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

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
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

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
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // The unchecked cast ties this binding to layouts whose root is a FrameLayout.
      return new EpcotViewBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          commentBar, commentButton, commentText, editCommentBar, editCommentText, emojiButton,
          emojicons, filterButton, listView, mainView, binding_patient_bar_layout,
          saveEditCommentButton, sendCommentButton, binding_throbber_layout, thumbsUpButton,
          toolBar, binding_toolbar_layout);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/commentBar"; an id unknown to the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the meal_photo_view layout, whose FrameLayout root contains Buttons, ImageViews,
 * LinearLayouts, two EmojiEditText fields, an AutoCompleteTextView, a ListView, a
 * SoftKeyboardHandledLinearLayout, a TourInfoBox and three included layouts. inflate creates the
 * view tree and passes its root to bind, which looks up each id in turn and builds the binding
 * only once all twenty-one lookups succeed. The patient bar, throbber and toolbar lookups return
 * plain Views that are wrapped at once by PatientBarBinding, ThrobberBinding and ToolbarBinding,
 * so those fields hold nested bindings rather than views. Callers reach the root through getRoot
 * and each child through the public final fields.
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
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class MealPhotoViewBinding implements ViewBinding {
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
  public final ImageView flagButton;

  @NonNull
  public final TextView header1;

  @NonNull
  public final ListView listView;

  /**
   * Its type is a custom LinearLayout subclass. The generic lookup assigns the found view to this
   * type, so a layout that declares a different class under mainView fails with
   * ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * Holds the binding of the included patient bar, not a View; its root and children are reached
   * through that binding.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * Nested binding for the view found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Nested binding for the view found under toolbar_layout, built by ToolbarBinding.bind while
   * this class's bind runs.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  /**
   * Receives the three included layouts already wrapped in bindings, so the constructor never sees
   * their raw Views.
   */
  private MealPhotoViewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull LinearLayout commentBar, @NonNull Button commentButton,
      @NonNull EmojiEditText commentText, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull ImageView flagButton, @NonNull TextView header1,
      @NonNull ListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button saveEditCommentButton,
      @NonNull Button sendCommentButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull Button thumbsUpButton, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TourInfoBox tourInfoBox) {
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
    this.flagButton = flagButton;
    this.header1 = header1;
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

  /**
   * Returns the outer FrameLayout. mainView is a separate view found under it, not the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the view. The
    // addView below attaches only on request, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.meal_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoViewBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Checks run in field-name order and the first miss ends the block, so a layout missing both
    // commentBar and toolBar reports commentBar.
    missingId: {
      id = R.id.autotext;
      // A miss on this first lookup leaves id as R.id.autotext, which the code after the block
      // turns into the message.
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
      // EmojiEditText comes from the androidx emoji widget library, and the layout must declare
      // that class under both commentText and editCommentText.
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

      id = R.id.patient_bar_layout;
      // Fetched as a plain View and wrapped at once by PatientBarBinding.bind, before
      // saveEditCommentButton is looked up; the field stores that binding.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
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
      // Same pattern as the patient bar: the raw View goes straight into ThrobberBinding.bind.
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
      // Found as a View and wrapped by ToolbarBinding.bind; MealPlanDayBinding uses the same id
      // and the same pattern.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_info_box;
      // This is the last lookup; only when it succeeds are all twenty-one references known to be
      // non-null.
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new MealPhotoViewBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          commentBar, commentButton, commentText, editCommentBar, editCommentText, emojiButton,
          emojicons, flagButton, header1, listView, mainView, binding_patientBarLayout,
          saveEditCommentButton, sendCommentButton, binding_throbberLayout, thumbsUpButton, toolBar,
          binding_toolbarLayout, tourInfoBox);
    }
    // Turns the integer left in id by the failed lookup into its full resource name, such as
    // com.teldatia.clinician:id/commentBar, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

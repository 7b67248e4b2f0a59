/*
 * Binds the views of the video preview layout so callers can reach them as typed fields without
 * searching by id again. Callers either inflate the layout through one of the two inflate
 * overloads or bind an existing view. Both routes end in bind, which looks up each required child
 * by id and builds one immutable holder. If any of the thirteen required children is absent,
 * binding stops with an exception that names the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.meditations.CircleWithTextView;
import com.teldatia.clinician.screens.patient.meditations.FullScreenVideoView;

/**
 * Each public field holds a view found under the root during bind and never changes after
 * construction, so any reference a caller keeps stays valid for the life of the inflated layout.
 */
public final class ViewPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CircleWithTextView circleWithText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView overlayMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton timeOption1;

  @NonNull
  public final ImageButton timeOption2;

  @NonNull
  public final ImageButton timeOption5;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final ImageButton timerButton;

  @NonNull
  public final RelativeLayout timerDetails;

  @NonNull
  public final FullScreenVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewPreviewVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull CircleWithTextView circleWithText, @NonNull ImageView clearButton,
      @NonNull Button nextButton, @NonNull TextView overlayMessage, @NonNull ProgressBar progressBar,
      @NonNull ImageButton timeOption1, @NonNull ImageButton timeOption2,
      @NonNull ImageButton timeOption5, @NonNull TextView timeRemaining,
      @NonNull ImageButton timerButton, @NonNull RelativeLayout timerDetails,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.circleWithText = circleWithText;
    this.clearButton = clearButton;
    this.nextButton = nextButton;
    this.overlayMessage = overlayMessage;
    this.progressBar = progressBar;
    this.timeOption1 = timeOption1;
    this.timeOption2 = timeOption2;
    this.timeOption5 = timeOption5;
    this.timeRemaining = timeRemaining;
    this.timerButton = timerButton;
    this.timerDetails = timerDetails;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the returned root has no layout params
   * from any container until the caller adds it somewhere.
   */
  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while passing false keeps the returned view as the inflated root and not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root, not the parent, means every lookup is limited to this layout's
    // own subtree.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id in a fixed order and returns a
   * holder only when all of them are found.
   */
  @NonNull
  public static ViewPreviewVideoBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out with id still set to
    // the view that was missing, so the code after the block can report it without a flag or a
    // list.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.circle_with_text;
      CircleWithTextView circleWithText = ViewBindings.findChildViewById(rootView, id);
      if (circleWithText == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlay_message;
      TextView overlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (overlayMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_option_1;
      ImageButton timeOption1 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption1 == null) {
        break missingId;
      }

      id = R.id.time_option_2;
      ImageButton timeOption2 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption2 == null) {
        break missingId;
      }

      id = R.id.time_option_5;
      ImageButton timeOption5 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption5 == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.timer_button;
      ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_details;
      RelativeLayout timerDetails = ViewBindings.findChildViewById(rootView, id);
      if (timerDetails == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; binding a view of another type
      // throws ClassCastException here even when every child id is found.
      return new ViewPreviewVideoBinding((RelativeLayout) rootView, bottomBar, circleWithText,
          clearButton, nextButton, overlayMessage, progressBar, timeOption1, timeOption2,
          timeOption5, timeRemaining, timerButton, timerDetails, videoView);
    }
    // Converts the numeric id into its resource name so the message names the view. For example, a
    // layout without the timer button reports the resource name of R.id.timer_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

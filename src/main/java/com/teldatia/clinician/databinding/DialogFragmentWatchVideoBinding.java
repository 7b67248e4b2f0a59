/*
 * Binds the watch-video dialog layout to typed fields. inflate loads
 * R.layout.dialog_fragment_watch_video. bind looks up each required child by id, and for the three
 * included sub-layouts (patient bar, throbber, toolbar) it wraps the found view in that layout's
 * own binding; the private constructor then stores the results. Callers reach the RelativeLayout
 * root through getRoot and the buttons, progress views and VideoView through the public final
 * fields. Lookup fails fast: the first absent id stops binding with a NullPointerException that
 * names that id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so every
 * field of a built instance is non-null.
 */
public final class DialogFragmentWatchVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to RelativeLayout,
   * so the layout's top view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back10Button;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ConstraintLayout downloadProgress;

  @NonNull
  public final ImageButton forward10Button;

  @NonNull
  public final Button listenAgainButton;

  /**
   * Holds the included layout's binding rather than the raw view, so the children of the patient
   * bar are reachable as fields of that binding.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final VideoView videoView;

  private DialogFragmentWatchVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton back10Button, @NonNull Button closeButton,
      @NonNull LinearLayout controlsContainer, @NonNull ConstraintLayout downloadProgress,
      @NonNull ImageButton forward10Button, @NonNull Button listenAgainButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView progressLabel, @NonNull Button requestButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back10Button = back10Button;
    this.closeButton = closeButton;
    this.controlsContainer = controlsContainer;
    this.downloadProgress = downloadProgress;
    this.forward10Button = forward10Button;
    this.listenAgainButton = listenAgainButton;
    this.patientBarLayout = patientBarLayout;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.requestButton = requestButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, then adds the view by
    // hand. With true, the inflater would return the parent, and bind would receive the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_fragment_watch_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWatchVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its search, so a break leaves id on the view that was just missed.
    // For example, if close_button is absent, back10Button was already found, id holds
    // R.id.close_button, and the exception names it.
    missingId: {
      id = R.id.back10Button;
      ImageButton back10Button = ViewBindings.findChildViewById(rootView, id);
      if (back10Button == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ConstraintLayout downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.forward10Button;
      ImageButton forward10Button = ViewBindings.findChildViewById(rootView, id);
      if (forward10Button == null) {
        break missingId;
      }

      id = R.id.listen_again_button;
      Button listenAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (listenAgainButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The included root is handed to the child binding's bind, so the field keeps that binding
      // and not the bare view.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.request_button;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Same pattern as the patient bar: the found throbber view becomes a ThrobberBinding.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogFragmentWatchVideoBinding((RelativeLayout) rootView, back10Button,
          closeButton, controlsContainer, downloadProgress, forward10Button, listenAgainButton,
          binding_patientBarLayout, progressBar, progressLabel, requestButton,
          binding_throbberLayout, binding_toolbarLayout, videoView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the listen-audio dialog layout: a RelativeLayout root with playback
 * controls, a download-progress area, action buttons, and three included layouts for the patient
 * bar, the throbber and the toolbar. The inflate overloads build the tree and pass it to bind,
 * which resolves ten plain views and three include roots in a fixed order, wraps each include in
 * its own binding, and stores everything in final fields. Callers read the included layouts'
 * children through patientBarLayout, throbberLayout and toolbarLayout rather than through the
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DialogFragmentListenAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioVisualizer;

  @NonNull
  public final ImageButton back10Button;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout controlsContainer;

  /**
   * Typed as ConstraintLayout, so bind throws ClassCastException if the view found for
   * download_progress is another type.
   */
  @NonNull
  public final ConstraintLayout downloadProgress;

  @NonNull
  public final ImageButton forward10Button;

  @NonNull
  public final Button listenAgainButton;

  /**
   * Binding of the included patient bar layout, not a View; its root and children are reached
   * through this object.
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

  private DialogFragmentListenAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioVisualizer, @NonNull ImageButton back10Button,
      @NonNull Button closeButton, @NonNull LinearLayout controlsContainer,
      @NonNull ConstraintLayout downloadProgress, @NonNull ImageButton forward10Button,
      @NonNull Button listenAgainButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressLabel,
      @NonNull Button requestButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.audioVisualizer = audioVisualizer;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentListenAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentListenAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the layout's own RelativeLayout because the inflater is told not to attach;
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_listen_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentListenAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.audio_visualizer;
      ImageView audioVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (audioVisualizer == null) {
        break missingId;
      }

      // Ids are matched exactly as declared in the layout, so back10Button, controlsContainer,
      // forward10Button, progressBar and progressLabel keep camel case while the others use
      // underscores.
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
      // Looked up as a plain View because it is an include; this check only covers the include's
      // root, and PatientBarBinding.bind then resolves its children before any later id is
      // examined.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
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
      // Same pattern as the patient bar: the throbber include is wrapped in ThrobberBinding, and
      // toolbar_layout is checked only once this call returns.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all thirteen lookups succeeded; the constructor takes the nested
      // bindings, not the include views, in the same alphabetical order as the fields.
      return new DialogFragmentListenAudioBinding((RelativeLayout) rootView, audioVisualizer,
          back10Button, closeButton, controlsContainer, downloadProgress, forward10Button,
          listenAgainButton, binding_patientBarLayout, progressBar, progressLabel, requestButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // id is the failing lookup; for example, with every view up to close_button present and
    // controlsContainer missing, the message names controlsContainer and nothing after it is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

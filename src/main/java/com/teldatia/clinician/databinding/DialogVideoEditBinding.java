/*
 * Holds typed references to the video-edit dialog's configuration view, video preview and view
 * animator under a LinearLayout root. inflate creates the layout and may add it to a parent, then
 * defers to bind. bind requires all three children and throws on the first one it cannot find,
 * naming it by resource name.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.meditations.MeditationConfigurationView;
import com.teldatia.clinician.screens.patient.meditations.PreviewVideoView;
import com.teldatia.clinician.screens.patient.meditations.ViewAnimatorWithListener;

public final class DialogVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeditationConfigurationView configureMeditation;

  @NonNull
  public final PreviewVideoView previewVideo;

  @NonNull
  public final ViewAnimatorWithListener viewAnimator;

  private DialogVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull MeditationConfigurationView configureMeditation,
      @NonNull PreviewVideoView previewVideo,
      @NonNull ViewAnimatorWithListener viewAnimator) {
    this.rootView = rootView;
    this.configureMeditation = configureMeditation;
    this.previewVideo = previewVideo;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind gets the inflated root. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEditBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, configuration, preview, then animator; the id left in the
    // variable when the block is exited is the one that failed.
    missingId: {
      id = R.id.configure_meditation;
      MeditationConfigurationView configureMeditation = ViewBindings.findChildViewById(rootView, id);
      if (configureMeditation == null) {
        break missingId;
      }

      id = R.id.preview_video;
      PreviewVideoView previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimatorWithListener viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a LinearLayout throws a
      // ClassCastException.
      return new DialogVideoEditBinding((LinearLayout) rootView, configureMeditation, previewVideo,
          viewAnimator);
    }
    // Converts the failing id to its resource name. For example, a layout without the preview view
    // reports the preview_video id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

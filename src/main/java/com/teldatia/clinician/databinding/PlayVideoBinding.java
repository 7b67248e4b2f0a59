/*
 * Binds the play_video layout to typed fields: a RelativeLayout root with a LinearLayout throbber
 * and a VideoView. inflate hands the inflated root to bind, which looks up throbber and then
 * videoView and throws a NullPointerException naming the first id not found. Here the throbber is
 * a plain view, not an included binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PlayVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout throbber;

  @NonNull
  public final VideoView videoView;

  private PlayVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout throbber,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.throbber = throbber;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The throbber is checked first, so if both views are missing the exception names throbber.
      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PlayVideoBinding((RelativeLayout) rootView, throbber, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the icon, track-info and track-name views of the list_item_audio_info row.
 * inflate builds the tree and passes its root to bind, which finds the three children by id. bind
 * then casts the root to RelativeLayout, or throws a NullPointerException naming the first id with
 * no view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * Every field is final and set only through bind, so a recycled row needs a new binding for each
 * newly inflated tree.
 */
public final class ListItemAudioInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView trackInfo;

  @NonNull
  public final TextView trackName;

  private ListItemAudioInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioIcon,
      @NonNull TextView trackInfo, @NonNull TextView trackName) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.trackInfo = trackInfo;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAudioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the RelativeLayout root rather than
    // the parent; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_audio_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAudioInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order audio_icon, track_info, track_name, so if both icon and name are
    // absent, only audio_icon is reported.
    missingId: {
      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.track_info;
      TextView trackInfo = ViewBindings.findChildViewById(rootView, id);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // RelativeLayout throws a ClassCastException here.
      return new ListItemAudioInfoBinding((RelativeLayout) rootView, audioIcon, trackInfo,
          trackName);
    }
    // getResourceName gives a "package:type/entry" string, so a missing track_name is reported as
    // com.teldatia.clinician:id/track_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

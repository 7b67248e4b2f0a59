/*
 * Binds a video preview list item whose RelativeLayout root contains a background image, an
 * overlay view, a selection bar and a caption text view. inflate loads the item and hands its root
 * to bind. bind finds the four children by id in order and throws a NullPointerException naming
 * the first one that is missing. layoutContainer is not a child: it refers to the root itself, so
 * getRoot and layoutContainer return the same object.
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

public final class ListItemLibraryVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as plain View, so any view class placed at black_overview in the layout is accepted.
   */
  @NonNull
  public final View blackOverview;

  /**
   * Holds the root view, not a separate child, so changes made through this field also affect
   * getRoot.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  /**
   * Like blackOverview, this is typed as plain View, so the layout may use any view class at
   * selected_bar.
   */
  @NonNull
  public final View selectedBar;

  @NonNull
  public final TextView videoText;

  private ListItemLibraryVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View blackOverview,
      @NonNull RelativeLayout layoutContainer, @NonNull View selectedBar,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.blackOverview = blackOverview;
    this.layoutContainer = layoutContainer;
    this.selectedBar = selectedBar;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLibraryVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLibraryVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_library_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLibraryVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.black_overview;
      View blackOverview = ViewBindings.findChildViewById(rootView, id);
      if (blackOverview == null) {
        break missingId;
      }

      // No lookup is made here because the container is the root itself. This step has no break
      // path, but the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.selected_bar;
      View selectedBar = ViewBindings.findChildViewById(rootView, id);
      if (selectedBar == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // The same root view is passed twice, once as rootView and once as layoutContainer.
      return new ListItemLibraryVideoPreviewBinding((RelativeLayout) rootView, backgroundImage,
          blackOverview, layoutContainer, selectedBar, videoText);
    }
    // This is reached only by a break. id then holds whichever of background_image,
    // black_overview, selected_bar or video_text failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

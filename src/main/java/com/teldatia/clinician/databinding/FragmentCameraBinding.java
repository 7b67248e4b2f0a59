/*
 * Binds the camera screen layout, holding a SquareCameraPreview together with the image views,
 * text view, container and two plain views around it. As in the other bindings, inflate produces
 * the root and hands it to bind. bind looks up all eight views, throws NullPointerException naming
 * the first one missing, and otherwise builds an immutable holder whose root is a RelativeLayout.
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
import com.teldatia.clinician.squarecamera.SquareCameraPreview;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, not ImageView; bind's lookup fails with ClassCastException if the layout
   * holds another view class under this id.
   */
  @NonNull
  public final TextView autoFlashIcon;

  @NonNull
  public final SquareCameraPreview cameraPreviewView;

  @NonNull
  public final ImageView captureImageButton;

  @NonNull
  public final ImageView changeCamera;

  /**
   * Typed as plain View, as is coverTopView, so any view class under these ids satisfies the
   * lookup; only their presence is checked.
   */
  @NonNull
  public final View coverBottomView;

  @NonNull
  public final View coverTopView;

  @NonNull
  public final RelativeLayout flash;

  @NonNull
  public final ImageView flashIcon;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoFlashIcon,
      @NonNull SquareCameraPreview cameraPreviewView, @NonNull ImageView captureImageButton,
      @NonNull ImageView changeCamera, @NonNull View coverBottomView, @NonNull View coverTopView,
      @NonNull RelativeLayout flash, @NonNull ImageView flashIcon) {
    this.rootView = rootView;
    this.autoFlashIcon = autoFlashIcon;
    this.cameraPreviewView = cameraPreviewView;
    this.captureImageButton = captureImageButton;
    this.changeCamera = changeCamera;
    this.coverBottomView = coverBottomView;
    this.coverTopView = coverTopView;
    this.flash = flash;
    this.flashIcon = flashIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break leaves id naming the first of the
    // eight views that is absent.
    missingId: {
      id = R.id.auto_flash_icon;
      TextView autoFlashIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoFlashIcon == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      // The layout must declare SquareCameraPreview, or a subclass of it, under
      // camera_preview_view, otherwise the typed lookup throws ClassCastException.
      SquareCameraPreview cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      ImageView captureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.change_camera;
      ImageView changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.cover_bottom_view;
      View coverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomView == null) {
        break missingId;
      }

      id = R.id.cover_top_view;
      View coverTopView = ViewBindings.findChildViewById(rootView, id);
      if (coverTopView == null) {
        break missingId;
      }

      id = R.id.flash;
      RelativeLayout flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type passed to bind throws
      // ClassCastException here.
      return new FragmentCameraBinding((RelativeLayout) rootView, autoFlashIcon, cameraPreviewView,
          captureImageButton, changeCamera, coverBottomView, coverTopView, flash, flashIcon);
    }
    // Reached only after a break. For example, a missing flash_icon produces "Missing required
    // view with ID: " followed by a resource name ending in ":id/flash_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

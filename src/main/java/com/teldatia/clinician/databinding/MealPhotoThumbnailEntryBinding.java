/*
 * Wraps the meal_photo_thumbnail_entry layout in an object with one final field per view; its
 * LinearLayout root holds three LinearLayout containers and two TextViews. Both inflate overloads
 * end in bind, which finds every child by id before it calls the private constructor, so no
 * instance exists with a field unset.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class MealPhotoThumbnailEntryBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout annotationsContainer;

  @NonNull
  public final LinearLayout meetsExchangeTargetsContainer;

  @NonNull
  public final TextView meetsTarget;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonExchangeTargetsContainer;

  private MealPhotoThumbnailEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout annotationsContainer,
      @NonNull LinearLayout meetsExchangeTargetsContainer, @NonNull TextView meetsTarget,
      @NonNull TextView reason, @NonNull LinearLayout reasonExchangeTargetsContainer) {
    this.rootView = rootView;
    this.annotationsContainer = annotationsContainer;
    this.meetsExchangeTargetsContainer = meetsExchangeTargetsContainer;
    this.meetsTarget = meetsTarget;
    this.reason = reason;
    this.reasonExchangeTargetsContainer = reasonExchangeTargetsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPhotoThumbnailEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPhotoThumbnailEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.meal_photo_thumbnail_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPhotoThumbnailEntryBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so a layout lacking both meets_target
    // and reason reports only meets_target.
    missingId: {
      id = R.id.annotations_container;
      LinearLayout annotationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (annotationsContainer == null) {
        break missingId;
      }

      id = R.id.meets_exchange_targets_container;
      LinearLayout meetsExchangeTargetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetsExchangeTargetsContainer == null) {
        break missingId;
      }

      id = R.id.meets_target;
      TextView meetsTarget = ViewBindings.findChildViewById(rootView, id);
      if (meetsTarget == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_exchange_targets_container;
      LinearLayout reasonExchangeTargetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonExchangeTargetsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException, not with the missing-view message.
      return new MealPhotoThumbnailEntryBinding((LinearLayout) rootView, annotationsContainer,
          meetsExchangeTargetsContainer, meetsTarget, reason, reasonExchangeTargetsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

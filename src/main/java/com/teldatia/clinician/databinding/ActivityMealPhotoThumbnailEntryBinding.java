/*
 * Binds the activity_meal_photo_thumbnail_entry layout. inflate builds the view tree and hands it
 * to bind, which finds five child views by id and stores them, with the root, in public final
 * fields. Instances come only from bind, so each one holds every listed view. If any id is
 * missing, bind throws instead of returning a partial binding.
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

public final class ActivityMealPhotoThumbnailEntryBinding implements ViewBinding {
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

  /**
   * The constructor is private, so bind is the only way to fill these fields, and it does so only
   * after every lookup has succeeded.
   */
  private ActivityMealPhotoThumbnailEntryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMealPhotoThumbnailEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealPhotoThumbnailEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params, while false leaves attaching to the addView below.
    // For that reason, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meal_photo_thumbnail_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealPhotoThumbnailEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id on the view that
    // was not found. Later ids go unchecked, so only the first missing one in this order is
    // reported.
    missingId: {
      id = R.id.annotations_container;
      // The result is cast to the declared type on assignment. A view of another type under this
      // id throws ClassCastException instead of breaking out.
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

      return new ActivityMealPhotoThumbnailEntryBinding((LinearLayout) rootView, annotationsContainer,
          meetsExchangeTargetsContainer, meetsTarget, reason, reasonExchangeTargetsContainer);
    }
    // A missing reason view, for example, gives a message ending in a name of the form
    // package:id/reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

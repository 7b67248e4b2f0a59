/*
 * Binds the log_viewer_entry_with_photos layout: a LinearLayout root holding two text views and
 * two linear containers. Both inflate methods end in bind, which finds the four children by id in
 * a fixed order. bind either returns a binding with all four set or throws, naming the first
 * absent id.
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

public final class LogViewerEntryWithPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container, unlike the plain meetsTarget text view next to it.
   */
  @NonNull
  public final LinearLayout meetsExchangeTargetsContainer;

  @NonNull
  public final TextView meetsTarget;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonExchangeTargetsContainer;

  private LogViewerEntryWithPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout meetsExchangeTargetsContainer, @NonNull TextView meetsTarget,
      @NonNull TextView reason, @NonNull LinearLayout reasonExchangeTargetsContainer) {
    this.rootView = rootView;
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
  public static LogViewerEntryWithPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewerEntryWithPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the entry's own root as the result; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.log_viewer_entry_with_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewerEntryWithPhotosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message below.
    int id;
    missingId: {
      // Checked in this order and stopping at the first null: if reason and meets_target were both
      // missing, the message would name meets_target.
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

      // All lookups have passed here; a root other than a LinearLayout throws ClassCastException
      // on this cast.
      return new LogViewerEntryWithPhotosBinding((LinearLayout) rootView,
          meetsExchangeTargetsContainer, meetsTarget, reason, reasonExchangeTargetsContainer);
    }
    // getResourceName gives the missing view's package:id/name string, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

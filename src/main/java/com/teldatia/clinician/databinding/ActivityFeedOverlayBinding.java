/*
 * Wraps the root of the activity_feed_overlay layout, which exposes no child views, so binding
 * only checks and casts the root; both inflate methods end in bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

/**
 * A view binding class for the layout file {@code activity_feed_overlay.xml}.
 */
public final class ActivityFeedOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityFeedOverlayBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_overlay, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedOverlayBinding bind(@NonNull View rootView) {
    // Casting null to RelativeLayout succeeds in Java, so without this check a null root would be
    // stored silently; a non-null view of another type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFeedOverlayBinding((RelativeLayout) rootView);
  }
}

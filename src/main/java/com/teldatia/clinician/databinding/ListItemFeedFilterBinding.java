/*
 * Wraps the feed filter row, whose whole layout is a single CheckBox, so the root is the only view
 * it exposes.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ListItemFeedFilterBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private ListItemFeedFilterBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand so the row root is what bind receives; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedFilterBinding bind(@NonNull View rootView) {
    // Null is rejected with the message "rootView", and the cast fails with ClassCastException if
    // the root is not a CheckBox.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemFeedFilterBinding((CheckBox) rootView);
  }
}

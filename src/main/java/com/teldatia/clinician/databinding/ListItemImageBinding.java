/*
 * Binds a list item whose whole layout is one ImageView, so the binding holds only that view as
 * its root and has no child fields. inflate loads the layout and passes the result to bind, which
 * checks for null and casts. No child lookups take place.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListItemImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds, so without this check a binding could wrap a null root. The
    // exception names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Since there are no children to verify, the only layout check is this cast. It throws
    // ClassCastException if the root is not an ImageView.
    return new ListItemImageBinding((ImageView) rootView);
  }
}

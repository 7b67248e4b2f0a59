/*
 * Wraps a layout that is a single ImageView, so the root and the feeling icon are the same view.
 * The inflate overloads create it detached, optionally add it to a parent, and pass it to bind,
 * which only checks it and casts it.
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

public final class ViewFeelingIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView feelingIcon;

  private ViewFeelingIconBinding(@NonNull ImageView rootView, @NonNull ImageView feelingIcon) {
    this.rootView = rootView;
    this.feelingIcon = feelingIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeelingIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeelingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root is the ImageView itself, and attaching happens only through addView
    // when requested.
    View root = inflater.inflate(R.layout.view_feeling_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeelingIconBinding bind(@NonNull View rootView) {
    // Unlike bind methods that search for child ids, this one has nothing to look up, so the only
    // check is that a view was passed at all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the icon; a root that is not an ImageView fails this cast with a
    // ClassCastException, and both fields then refer to the same object.
    ImageView feelingIcon = (ImageView) rootView;

    return new ViewFeelingIconBinding((ImageView) rootView, feelingIcon);
  }
}

/*
 * Holds the other user's image message entry, whose only exposed view is its LinearLayout root.
 * Inflate builds the layout and passes it to bind. Bind checks for null and casts the root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class NyGroupMessageOtherUserImageEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the single root.
   */
  @NonNull
  public final LinearLayout contentView;

  private NyGroupMessageOtherUserImageEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupMessageOtherUserImageEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupMessageOtherUserImageEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and the parent serves only for layout parameters. Attaching with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.ny_group_message_other_user_image_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupMessageOtherUserImageEntryBinding bind(@NonNull View rootView) {
    // The only check bind makes. No child is looked up by ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the content view, so contentView and getRoot() return the same
    // LinearLayout.
    LinearLayout contentView = (LinearLayout) rootView;

    return new NyGroupMessageOtherUserImageEntryBinding((LinearLayout) rootView, contentView);
  }
}

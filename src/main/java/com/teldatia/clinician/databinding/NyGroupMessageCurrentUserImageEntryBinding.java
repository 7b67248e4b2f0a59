/*
 * Holds the root of the current user's image message entry, a LinearLayout with no child views
 * referenced by ID. Inflate builds it from the layout resource, and bind only checks for null and
 * casts the root.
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

public final class NyGroupMessageCurrentUserImageEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NyGroupMessageCurrentUserImageEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupMessageCurrentUserImageEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupMessageCurrentUserImageEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.ny_group_message_current_user_image_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupMessageCurrentUserImageEntryBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only guard bind applies before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new NyGroupMessageCurrentUserImageEntryBinding((LinearLayout) rootView);
  }
}

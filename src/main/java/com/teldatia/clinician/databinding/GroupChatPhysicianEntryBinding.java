/*
 * Wraps the group_chat_physician_entry layout, which exposes no child views, so the binding holds
 * only its LinearLayout root and bind needs no id lookups.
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

public final class GroupChatPhysicianEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GroupChatPhysicianEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatPhysicianEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatPhysicianEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_chat_physician_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatPhysicianEntryBinding bind(@NonNull View rootView) {
    // Needed because casting null to LinearLayout does not throw; without this check a null root
    // would be stored and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupChatPhysicianEntryBinding((LinearLayout) rootView);
  }
}

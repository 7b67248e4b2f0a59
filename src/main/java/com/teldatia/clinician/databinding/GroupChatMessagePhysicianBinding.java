/*
 * Wraps the group_chat_message_physician layout, whose LinearLayout root must contain an
 * ImageButton with id associatedButton; inflate produces the root and bind looks up that one
 * child, throwing with its resource name when it is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class GroupChatMessagePhysicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton associatedButton;

  private GroupChatMessagePhysicianBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton associatedButton) {
    this.rootView = rootView;
    this.associatedButton = associatedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatMessagePhysicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatMessagePhysicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; attaching happens on the
    // next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_chat_message_physician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatMessagePhysicianBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.associatedButton;
      // With a single required view, any failure reported below always names associatedButton.
      ImageButton associatedButton = ViewBindings.findChildViewById(rootView, id);
      if (associatedButton == null) {
        break missingId;
      }

      // Casting to LinearLayout throws a ClassCastException if the supplied root is another view
      // type.
      return new GroupChatMessagePhysicianBinding((LinearLayout) rootView, associatedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

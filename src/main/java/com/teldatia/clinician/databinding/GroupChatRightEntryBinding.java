/*
 * Wraps the group_chat_right_entry layout in the same shape as the physician message binding: a
 * LinearLayout root plus one required ImageButton with id associatedButton, found by bind after
 * inflate and reported by resource name if absent.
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

public final class GroupChatRightEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the views below the root rather than as the root itself, so the layout root cannot
   * serve as this button.
   */
  @NonNull
  public final ImageButton associatedButton;

  private GroupChatRightEntryBinding(@NonNull LinearLayout rootView,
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
  public static GroupChatRightEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatRightEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.group_chat_right_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatRightEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.associatedButton;
      ImageButton associatedButton = ViewBindings.findChildViewById(rootView, id);
      if (associatedButton == null) {
        break missingId;
      }

      return new GroupChatRightEntryBinding((LinearLayout) rootView, associatedButton);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to one group member row: a FrameLayout root holding an admin label, an
 * avatar image and the member name. Inflate builds the layout from its resource and passes the
 * root to bind. Bind finds each child by ID in the order admin, avatar, name. It builds the holder
 * only if all three are present and otherwise throws, naming the first one missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class NyGroupMemberListEntryBinding implements ViewBinding {
  /**
   * FrameLayout here, unlike the LinearLayout roots of the other entry holders, so bind's cast
   * expects a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adminTextView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView memberNameTextView;

  private NyGroupMemberListEntryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adminTextView, @NonNull ImageView avatarImageView,
      @NonNull TextView memberNameTextView) {
    this.rootView = rootView;
    this.adminTextView = adminTextView;
    this.avatarImageView = avatarImageView;
    this.memberNameTextView = memberNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupMemberListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupMemberListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is false regardless of the argument. Attachment is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ny_group_member_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupMemberListEntryBinding bind(@NonNull View rootView) {
    // Remembers which ID was being looked up, so the exception after the labeled block can report
    // it.
    int id;
    missingId: {
      id = R.id.adminTextView;
      TextView adminTextView = ViewBindings.findChildViewById(rootView, id);
      if (adminTextView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.memberNameTextView;
      TextView memberNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTextView == null) {
        break missingId;
      }

      return new NyGroupMemberListEntryBinding((FrameLayout) rootView, adminTextView,
          avatarImageView, memberNameTextView);
    }
    // Example: if only avatarImageView is absent, the second check breaks out with id set to
    // R.id.avatarImageView, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

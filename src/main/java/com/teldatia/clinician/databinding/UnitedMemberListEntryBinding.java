/*
 * Turns the united_member_list_entry layout into a holder for a LinearLayout root, an avatar image
 * and two text labels. Both inflate methods inflate the layout and then call bind. bind requires
 * all three children, checks them in field order and fails with a NullPointerException naming the
 * first one missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class UnitedMemberListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView displayStateLabel;

  @NonNull
  public final TextView nameLabel;

  private UnitedMemberListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView displayStateLabel,
      @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.displayStateLabel = displayStateLabel;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitedMemberListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitedMemberListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps any parent's layout parameters without adding the
    // view. The explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.united_member_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitedMemberListEntryBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      // The ids here are camel-case, such as R.id.avatarImageView, so the error message names them
      // in that form.
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.displayStateLabel;
      TextView displayStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (displayStateLabel == null) {
        break missingId;
      }

      // Reached only after both the avatar and the state label were found. If nameLabel alone is
      // missing, the message names nameLabel.
      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException before any binding
      // exists.
      return new UnitedMemberListEntryBinding((LinearLayout) rootView, avatarImageView,
          displayStateLabel, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

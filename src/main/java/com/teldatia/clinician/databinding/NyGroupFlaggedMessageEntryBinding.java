/*
 * Binds one ny_group_flagged_message_entry row: a LinearLayout root holding an avatar image, a
 * date, a message image, a message text and a username. inflate builds the row from the layout
 * resource and passes its root to bind. bind finds the five children by id, in field order, and
 * constructs the binding only when all are present. The fields are final and set once, so a
 * binding keeps pointing at the same views for its whole life and a caller that reuses a row need
 * not look them up again.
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

public final class NyGroupFlaggedMessageEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both image views are required; a layout that drops either one makes bind throw.
   */
  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Private so that only bind, after every null check, can create an instance.
   */
  private NyGroupFlaggedMessageEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView dateTextView,
      @NonNull ImageView messageImageView, @NonNull TextView messageTextView,
      @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.dateTextView = dateTextView;
    this.messageImageView = messageImageView;
    this.messageTextView = messageTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupFlaggedMessageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupFlaggedMessageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the row root. Attaching afterwards when asked requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.ny_group_flagged_message_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupFlaggedMessageEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If avatarImageView and dateTextView are found but messageImageView is not, the break leaves
    // id at R.id.messageImageView. The message names that id, and the messageTextView and
    // usernameTextView lookups never run.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new NyGroupFlaggedMessageEntryBinding((LinearLayout) rootView, avatarImageView,
          dateTextView, messageImageView, messageTextView, usernameTextView);
    }
    // getResourceName maps the int id back to its package:id/name string for the error text; id is
    // always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the notification_video_call layout: a LinearLayout root with an icon, a title, and answer
 * and ignore buttons. inflate builds the tree from the layout resource and passes its root to
 * bind. bind finds the four children by id in the order answer_button, content_title,
 * ignore_button, small_icon. Only when all four exist is the private constructor called, so every
 * public field of a returned binding refers to a real view in that tree.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class NotificationVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answerButton;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Button ignoreButton;

  @NonNull
  public final ImageView smallIcon;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private NotificationVideoCallBinding(@NonNull LinearLayout rootView,
      @NonNull Button answerButton, @NonNull TextView contentTitle, @NonNull Button ignoreButton,
      @NonNull ImageView smallIcon) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.contentTitle = contentTitle;
    this.ignoreButton = ignoreButton;
    this.smallIcon = smallIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a layout with answer_button and content_title but no ignore_button leaves id at
    // R.id.ignore_button when the block is exited, so the message names ignore_button and
    // small_icon is not searched.
    missingId: {
      id = R.id.answer_button;
      Button answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.ignore_button;
      Button ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.small_icon;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NotificationVideoCallBinding((LinearLayout) rootView, answerButton, contentTitle,
          ignoreButton, smallIcon);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

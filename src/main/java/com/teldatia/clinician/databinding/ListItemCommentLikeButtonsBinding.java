/*
 * Binds the list_item_comment_like_buttons layout: a LinearLayout root holding two Buttons,
 * exposed to callers as commentButton and likeButton. Inflation feeds bind, which looks up each
 * button by id beneath the root and builds the binding only when both are present. A missing
 * button becomes a NullPointerException naming its resource id. A layout edit that drops or
 * renames either id therefore fails at bind time rather than later.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ListItemCommentLikeButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final Button likeButton;

  private ListItemCommentLikeButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button commentButton, @NonNull Button likeButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.likeButton = likeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentLikeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommentLikeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_comment_like_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentLikeButtonsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id; reaching the
    // return means both views were found. If both are missing, the message names commentButton,
    // since it is checked first.
    missingId: {
      id = R.id.commentButton;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.likeButton;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      return new ListItemCommentLikeButtonsBinding((LinearLayout) rootView, commentButton,
          likeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

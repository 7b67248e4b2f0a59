/*
 * Exposes the call screen's avatar image, name and calling labels, end button, and the top and
 * bottom ConstraintLayout blocks as typed fields over the activity_video_call layout. The inflate
 * overloads create the tree and hand it to bind; bind can also wrap a tree inflated elsewhere. All
 * six lookups must succeed, otherwise one exception names the first missing id, so every field of
 * a returned binding is non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout and set through a cast in bind, which throws
   * ClassCastException if the root is another view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout bottomBlock;

  @NonNull
  public final TextView calling;

  @NonNull
  public final Button endButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout topBlock;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout bottomBlock, @NonNull TextView calling, @NonNull Button endButton,
      @NonNull TextView name, @NonNull ConstraintLayout topBlock) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomBlock = bottomBlock;
    this.calling = calling;
    this.endButton = endButton;
    this.name = name;
    this.topBlock = topBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller adds getRoot() to a
   * window or container.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below with id set
    // to that lookup.
    missingId: {
      id = R.id.avatar;
      // Lookups follow field order, avatar first and top_block last, so if avatar and end_button
      // are both missing only avatar is reported.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      ConstraintLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.calling;
      TextView calling = ViewBindings.findChildViewById(rootView, id);
      if (calling == null) {
        break missingId;
      }

      id = R.id.end_button;
      Button endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top_block;
      ConstraintLayout topBlock = ViewBindings.findChildViewById(rootView, id);
      if (topBlock == null) {
        break missingId;
      }

      return new ActivityVideoCallBinding((ConstraintLayout) rootView, avatar, bottomBlock,
          calling, endButton, name, topBlock);
    }
    // The message ends in the full resource name of the missing view, such as
    // <package>:id/end_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the group header entry layout: a LinearLayout root with
 * description, group name, members and private text views and a logo image. Either inflate
 * overload builds the view tree and passes it to bind. Bind can also be called on a view that is
 * already inflated. It looks up each child by ID and builds the holder through the private
 * constructor, so every field is fixed at bind time.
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

public final class NyGroupHeaderEntryBinding implements ViewBinding {
  /**
   * Root of the layout. Bind casts whatever view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView membersTextView;

  @NonNull
  public final TextView privateTextView;

  private NyGroupHeaderEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView groupNameTextView,
      @NonNull ImageView logoImageView, @NonNull TextView membersTextView,
      @NonNull TextView privateTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.groupNameTextView = groupNameTextView;
    this.logoImageView = logoImageView;
    this.membersTextView = membersTextView;
    this.privateTextView = privateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupHeaderEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent layout parameters that is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupHeaderEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so it returns the root itself rather than the
    // parent. A given parent only supplies layout parameters, and attaching is done by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ny_group_header_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupHeaderEntryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that a break out of the block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.membersTextView;
      TextView membersTextView = ViewBindings.findChildViewById(rootView, id);
      if (membersTextView == null) {
        break missingId;
      }

      id = R.id.privateTextView;
      TextView privateTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateTextView == null) {
        break missingId;
      }

      return new NyGroupHeaderEntryBinding((LinearLayout) rootView, descriptionTextView,
          groupNameTextView, logoImageView, membersTextView, privateTextView);
    }
    // Reached only by a break. For example, if descriptionTextView is found but groupNameTextView
    // is not, id still holds R.id.groupNameTextView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list row with a LinearLayout root and two text views found by the ids last4 and tokenId.
 * inflate loads the row and calls bind. bind looks up both views in that order and throws a
 * NullPointerException carrying the resource name of the first one not found. The fields are
 * final, so a binding keeps pointing at the same two views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView last4;

  @NonNull
  public final TextView tokenId;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private ListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView last4,
      @NonNull TextView tokenId) {
    this.rootView = rootView;
    this.last4 = last4;
    this.tokenId = tokenId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params; the view is attached separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If last4 is missing, the break happens while id is still last4. tokenId is then never
    // searched, and the message names last4.
    missingId: {
      id = R.id.last4;
      TextView last4 = ViewBindings.findChildViewById(rootView, id);
      if (last4 == null) {
        break missingId;
      }

      id = R.id.tokenId;
      TextView tokenId = ViewBindings.findChildViewById(rootView, id);
      if (tokenId == null) {
        break missingId;
      }

      // Both children were found, but this cast still throws ClassCastException if the root is not
      // a LinearLayout.
      return new ListItemLayoutBinding((LinearLayout) rootView, last4, tokenId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

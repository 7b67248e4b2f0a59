/*
 * Binds a LinearLayout-rooted row layout made of an ImageView, a TextView and an inner
 * LinearLayout named rbmSelectedWrapper. Whether a binding is created through inflate or bind,
 * construction ends in bind. bind resolves the three views by id in that order and throws a
 * NullPointerException naming the first one it does not find.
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

public final class RbmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbmItemIcon;

  @NonNull
  public final TextView rbmItemText;

  /**
   * A LinearLayout child distinct from rootView; bind searches the root's children for it, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout rbmSelectedWrapper;

  private RbmItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbmItemIcon,
      @NonNull TextView rbmItemText, @NonNull LinearLayout rbmSelectedWrapper) {
    this.rootView = rootView;
    this.rbmItemIcon = rbmItemIcon;
    this.rbmItemText = rbmItemText;
    this.rbmSelectedWrapper = rbmSelectedWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the row's
    // own layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rbm_item, parent, false);
    if (attachToParent) {
      // addView with a single argument places the row as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rbm_item_icon;
      ImageView rbmItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbmItemIcon == null) {
        break missingId;
      }

      id = R.id.rbm_item_text;
      TextView rbmItemText = ViewBindings.findChildViewById(rootView, id);
      if (rbmItemText == null) {
        break missingId;
      }

      id = R.id.rbm_selected_wrapper;
      LinearLayout rbmSelectedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rbmSelectedWrapper == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new RbmItemBinding((LinearLayout) rootView, rbmItemIcon, rbmItemText,
          rbmSelectedWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

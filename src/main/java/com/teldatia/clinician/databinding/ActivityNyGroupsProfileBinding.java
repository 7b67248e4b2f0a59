/*
 * Binds the activity_ny_groups_profile layout. inflate creates the tree, and bind fetches the
 * avatar image, its clickable container, the done button and the name field, plus the included
 * throbber as a ThrobberBinding. If any of the five lookups fails, bind throws before creating an
 * instance, so a returned binding has every field set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityNyGroupsProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout avatarClickable;

  @NonNull
  public final Button doneButton;

  /**
   * Typed as the MaterialEditText library widget; the nameEdit element must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityNyGroupsProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull LinearLayout avatarClickable,
      @NonNull Button doneButton, @NonNull MaterialEditText nameEdit,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarClickable = avatarClickable;
    this.doneButton = doneButton;
    this.nameEdit = nameEdit;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Attaching happens before bind, so a failing bind leaves the root already added.
   */
  @NonNull
  public static ActivityNyGroupsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ny_groups_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept in "id" for the error message.
    int id;
    // Views are checked from avatar down to throbber_layout. With avatar and doneButton both
    // absent, the exception names avatar.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarClickable;
      LinearLayout avatarClickable = ViewBindings.findChildViewById(rootView, id);
      if (avatarClickable == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber include is wrapped in its own binding, whose bind may throw if that layout's
      // views are missing.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityNyGroupsProfileBinding((RelativeLayout) rootView, avatar, avatarClickable,
          doneButton, nameEdit, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted menu layout holding a ListView and a plain View named
 * rbmOutsideView. inflate never attaches the view inside the inflater. bind checks rbm_listview
 * before rbm_outside_view and throws for the first one that is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class RbmMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView rbmListview;

  /**
   * Typed only as View, so a view of any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View rbmOutsideView;

  private RbmMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView rbmListview,
      @NonNull View rbmOutsideView) {
    this.rootView = rootView;
    this.rbmListview = rbmListview;
    this.rbmOutsideView = rbmOutsideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated menu root, not parent, because attachToRoot is false; parent is used
    // only to build layout params.
    View root = inflater.inflate(R.layout.rbm_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rbm_listview;
      ListView rbmListview = ViewBindings.findChildViewById(rootView, id);
      if (rbmListview == null) {
        break missingId;
      }

      id = R.id.rbm_outside_view;
      View rbmOutsideView = ViewBindings.findChildViewById(rootView, id);
      if (rbmOutsideView == null) {
        break missingId;
      }

      // rbmListview and rbmOutsideView are both non-null here; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new RbmMenuBinding((LinearLayout) rootView, rbmListview, rbmOutsideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

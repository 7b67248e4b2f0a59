/*
 * Wraps the recipient-selection layout so its call, select-all and deselect-all buttons, its
 * RecyclerView and its toolbar are reached as typed fields. Callers either inflate the layout or
 * pass an existing view to bind. Both paths end in bind, which finds each required child, stops on
 * the first one absent, and otherwise builds the instance through the private constructor.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivitySelectVideoCallRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button deselectAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button selectAllButton;

  /**
   * A nested binding over the included toolbar layout rather than a raw view, built by
   * ToolbarBinding.bind during bind; reach the toolbar's own views through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance comes from bind with all five child references already found.
   */
  private ActivitySelectVideoCallRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull Button callButton, @NonNull Button deselectAllButton,
      @NonNull RecyclerView recyclerView, @NonNull Button selectAllButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.deselectAllButton = deselectAllButton;
    this.recyclerView = recyclerView;
    this.selectAllButton = selectAllButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVideoCallRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideoCallRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params; the view is added here
    // only when asked, and bind runs either way. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_video_call_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVideoCallRecipientsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.deselect_all_button;
      Button deselectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deselectAllButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      Button selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new ActivitySelectVideoCallRecipientsBinding((LinearLayout) rootView, callButton,
          deselectAllButton, recyclerView, selectAllButton, binding_toolbarLayout);
    }
    // id still holds the last id tried. For example, if both buttons were found but the list was
    // not, it is R.id.recycler_view, and getResourceName renders it in "package:id/recycler_view"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

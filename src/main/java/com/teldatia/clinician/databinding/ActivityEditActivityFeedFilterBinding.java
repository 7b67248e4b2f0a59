/*
 * Binds the activity_edit_activity_feed_filter layout, whose root is a LinearLayout, to typed
 * fields for three buttons, a RecyclerView and the toolbar include. bind checks the five ids in
 * order and stops at the first missing one with a NullPointerException naming it. Otherwise it
 * wraps the toolbar in its ToolbarBinding and passes everything to the private constructor. Both
 * inflate overloads end in bind.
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

public final class ActivityEditActivityFeedFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Layout ids in this file use underscores (deselect_all_button, done_button, recycler_view)
   * while the fields are camelCase, so search the layout by the id, not the field name.
   */
  @NonNull
  public final Button deselectAllButton;

  @NonNull
  public final Button doneButton;

  /**
   * Only the view itself is bound. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button selectAllButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityEditActivityFeedFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button deselectAllButton, @NonNull Button doneButton,
      @NonNull RecyclerView recyclerView, @NonNull Button selectAllButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.deselectAllButton = deselectAllButton;
    this.doneButton = doneButton;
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
  public static ActivityEditActivityFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditActivityFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this layout's root rather than parent; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_edit_activity_feed_filter, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditActivityFeedFilterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.deselect_all_button;
      Button deselectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deselectAllButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      // The cast requires the layout root to be a LinearLayout; given any other type, bind throws
      // ClassCastException here.
      return new ActivityEditActivityFeedFilterBinding((LinearLayout) rootView, deselectAllButton,
          doneButton, recyclerView, selectAllButton, binding_toolbarLayout);
    }
    // id is the last one tried. For example, it is R.id.select_all_button when that view was the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

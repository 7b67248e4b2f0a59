/*
 * Wraps fragment_places_to_avoid_list, a LinearLayout root holding an add Button, an empty_text
 * TextView, a SegmentedGroup with two RadioButtons, two RecyclerViews, a FrameLayout and a
 * CoordinatorLayout. inflate builds the tree and hands the root to bind. bind resolves all nine
 * children by id in alphabetical field order and either constructs the binding through the private
 * constructor or throws NullPointerException naming the first id not found. The instance only
 * stores references and keeps no other state.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentPlacesToAvoidListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadioButton listButton;

  /**
   * Comes from the info.hoang8f.android.segmented library rather than the Android framework.
   */
  @NonNull
  public final SegmentedGroup listMapSelector;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RadioButton mapButton;

  /**
   * Typed as FrameLayout; the binding holds only the container view and manages nothing placed
   * inside it.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final CoordinatorLayout mapHolder;

  @NonNull
  public final RecyclerView mapRecyclerView;

  /**
   * Takes the ten views in the same order as the fields, root first; bind is its only caller.
   */
  private FragmentPlacesToAvoidListBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull TextView emptyText, @NonNull RadioButton listButton,
      @NonNull SegmentedGroup listMapSelector, @NonNull RecyclerView listRecyclerView,
      @NonNull RadioButton mapButton, @NonNull FrameLayout mapFragment,
      @NonNull CoordinatorLayout mapHolder, @NonNull RecyclerView mapRecyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyText = emptyText;
    this.listButton = listButton;
    this.listMapSelector = listMapSelector;
    this.listRecyclerView = listRecyclerView;
    this.mapButton = mapButton;
    this.mapFragment = mapFragment;
    this.mapHolder = mapHolder;
    this.mapRecyclerView = mapRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true the root is added
    // by the next step, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.fragment_places_to_avoid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_button;
      RadioButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.list_map_selector;
      // The generic lookup casts to the declared local type, so a view of a different class with
      // this id throws ClassCastException rather than reaching the missing-id path.
      SegmentedGroup listMapSelector = ViewBindings.findChildViewById(rootView, id);
      if (listMapSelector == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_button;
      RadioButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.map_holder;
      CoordinatorLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.map_recycler_view;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      // With nine lookups, an error reports only the first gap in this order, so a layout missing
      // several ids needs repeated runs to find them all.
      return new FragmentPlacesToAvoidListBinding((LinearLayout) rootView, addButton, emptyText,
          listButton, listMapSelector, listRecyclerView, mapButton, mapFragment, mapHolder,
          mapRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

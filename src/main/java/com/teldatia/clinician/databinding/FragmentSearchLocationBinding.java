/*
 * Exposes the fragment_search_location layout as typed fields: a SearchView, a RecyclerView, a
 * done button, and a ConstraintLayout container holding a FrameLayout map holder. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks up the five children in order and
 * throws on the first one not found, so a binding exists only with all five present.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchMapContainer;

  @NonNull
  public final FrameLayout searchMapHolder;

  @NonNull
  public final SearchView searchView;

  private FragmentSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchMapContainer, @NonNull FrameLayout searchMapHolder,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.searchMapContainer = searchMapContainer;
    this.searchMapHolder = searchMapHolder;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the returned root is the
    // layout itself; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is reassigned before each lookup, so the break carries the first failing id out of this
    // block. For example, with done_button present and recycler_view missing, id is
    // R.id.recycler_view.
    missingId: {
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

      id = R.id.search_map_container;
      // The container and the holder are separate lookups from the same root, so each needs its
      // own id in the layout, even if one sits inside the other.
      ConstraintLayout searchMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchMapContainer == null) {
        break missingId;
      }

      id = R.id.search_map_holder;
      FrameLayout searchMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchMapHolder == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the SearchView field is the androidx.appcompat type, so
      // the layout must use that class for search_view.
      return new FragmentSearchLocationBinding((LinearLayout) rootView, doneButton, recyclerView,
          searchMapContainer, searchMapHolder, searchView);
    }
    // Reached only through a break; the resource name of the missing id completes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

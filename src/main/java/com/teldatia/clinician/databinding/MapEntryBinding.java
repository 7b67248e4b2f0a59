/*
 * Binds the map_entry layout, a ConstraintLayout root holding one FrameLayout, map_holder, so
 * callers get that container as a typed field. The inflate overloads create the tree and pass its
 * root to bind. bind looks up map_holder and either returns the binding or throws with the name of
 * the missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class MapEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapHolder;

  private MapEntryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mapHolder) {
    this.rootView = rootView;
    this.mapHolder = mapHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is always the layout's own
    // root. Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.map_holder;
      FrameLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new MapEntryBinding((ConstraintLayout) rootView, mapHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

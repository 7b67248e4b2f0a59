/*
 * Binds the recyclerview_layout layout to a holder of its root and two child views, line_bottom
 * and tvName; inflate creates the view tree and passes its root to bind, which either returns a
 * complete binding or throws when a view is absent.
 */
package com.telledor.actionsheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telledor.actionsheets.R;

public final class RecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final AppCompatTextView tvName;

  private RecyclerviewLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lineBottom, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the parent contributes only layout parameters during
    // inflation.
    View root = inflater.inflate(R.layout.recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the missing view, checked in
    // the order line_bottom then tvName.
    int id;
    missingId: {
      id = R.id.line_bottom;
      LinearLayoutCompat lineBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root must be a LinearLayoutCompat for the
      // cast.
      return new RecyclerviewLayoutBinding((LinearLayoutCompat) rootView, lineBottom, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the no_results_search_result_row layout, whose root is itself a TextView, so there are no
 * child views to look up and the binding holds only that root. inflate creates the view and passes
 * it to bind, which checks it for null and casts it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class NoResultsSearchResultRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NoResultsSearchResultRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultsSearchResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultsSearchResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the TextView itself; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.no_results_search_result_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsSearchResultRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new NoResultsSearchResultRowBinding((TextView) rootView);
  }
}

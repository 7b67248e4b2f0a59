/*
 * Wraps the history header row, whose layout is just one TextView; no child views are searched
 * for, so the root is all it holds.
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

public final class ListItemHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemHistoryHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand so bind gets the row root; attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.list_item_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryHeaderBinding bind(@NonNull View rootView) {
    // A null root gives NullPointerException with the message "rootView"; a root of another type
    // gives ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemHistoryHeaderBinding((TextView) rootView);
  }
}

/*
 * Binds a list item made of a single TextView, which serves as the binding's root; there are no
 * child views to find. inflate loads the layout and passes its root to bind, which rejects null
 * and casts the view.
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

public final class ListItemLargeTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Only bind calls this, after the null check has passed.
   */
  private ListItemLargeTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLargeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLargeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_large_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLargeTextBinding bind(@NonNull View rootView) {
    // This is checked explicitly because the cast below would let null through, leaving a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails here with a ClassCastException.
    return new ListItemLargeTextBinding((TextView) rootView);
  }
}

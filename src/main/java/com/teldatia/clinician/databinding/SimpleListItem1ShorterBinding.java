/*
 * Wraps the view tree of R.layout.simple_list_item_1_shorter, whose root is itself a TextView, so
 * text1 and getRoot() return the same view. inflate builds the tree and passes it to bind; bind
 * does no child lookups.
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

public final class SimpleListItem1ShorterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text through either field changes one view.
   */
  @NonNull
  public final TextView text1;

  private SimpleListItem1ShorterBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItem1ShorterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItem1ShorterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a true attachToParent then calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.simple_list_item_1_shorter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItem1ShorterBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only test made before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the root is the text view, and a root of another type throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new SimpleListItem1ShorterBinding((TextView) rootView, text1);
  }
}

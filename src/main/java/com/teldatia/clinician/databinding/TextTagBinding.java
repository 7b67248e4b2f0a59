/*
 * Binds a layout whose root is itself a single TextView with no looked-up children, so bind only
 * has to check and cast the view it is given.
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

public final class TextTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates and then optionally attaches by hand, as the other bindings do; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.text_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTagBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView, since no child lookup runs here that
    // would otherwise fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a TextView.
    return new TextTagBinding((TextView) rootView);
  }
}

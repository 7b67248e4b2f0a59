/*
 * Wraps the multi_choice_list_item layout, whose root is itself the CheckedTextView. As a result,
 * rootView and text1 refer to the same object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class MultiChoiceListItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private MultiChoiceListItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiChoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiChoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the CheckedTextView root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_choice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiChoiceListItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root, and its message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done because the root is the view itself. A root that is not a CheckedTextView
    // throws ClassCastException here.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new MultiChoiceListItemBinding((CheckedTextView) rootView, text1);
  }
}

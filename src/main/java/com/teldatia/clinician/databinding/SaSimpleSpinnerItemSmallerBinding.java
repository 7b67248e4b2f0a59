/*
 * Binds the sa_simple_spinner_item_smaller layout, made of one TextView that is both root and
 * text1. Both inflate overloads end in bind, which does a null check and a cast and no child
 * lookup.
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

public final class SaSimpleSpinnerItemSmallerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SaSimpleSpinnerItemSmallerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSimpleSpinnerItemSmallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleSpinnerItemSmallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sa_simple_spinner_item_smaller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleSpinnerItemSmallerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter, because @NonNull is
    // not enforced when the code runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are one object; any non-TextView root fails this cast with
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SaSimpleSpinnerItemSmallerBinding((TextView) rootView, text1);
  }
}

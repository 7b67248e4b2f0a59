/*
 * Binds the sa_simple_list_item_multiple_choice layout, whose only view is a CheckedTextView used
 * as both root and text1. inflate creates the view and passes it to bind, which null-checks and
 * casts it without any id lookup.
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

public final class SaSimpleListItemMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SaSimpleListItemMultipleChoiceBinding(@NonNull CheckedTextView rootView,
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
  public static SaSimpleListItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleListItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // because the view is then added to it.
    View root = inflater.inflate(R.layout.sa_simple_list_item_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleListItemMultipleChoiceBinding bind(@NonNull View rootView) {
    // A null root stops here with a message naming rootView, since @NonNull gives no run-time
    // guarantee.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself; if the root is any other view type, this cast throws
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SaSimpleListItemMultipleChoiceBinding((CheckedTextView) rootView, text1);
  }
}

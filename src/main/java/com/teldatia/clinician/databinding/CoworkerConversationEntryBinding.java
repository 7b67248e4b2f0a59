/*
 * Wraps the FrameLayout root of the coworker_conversation_entry layout in a ViewBinding with no
 * child fields. Both inflate paths go through LayoutInflater and end in bind, which null-checks
 * and casts the root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class CoworkerConversationEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CoworkerConversationEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerConversationEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerConversationEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root the entry's own top view; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.coworker_conversation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerConversationEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new CoworkerConversationEntryBinding((FrameLayout) rootView);
  }
}

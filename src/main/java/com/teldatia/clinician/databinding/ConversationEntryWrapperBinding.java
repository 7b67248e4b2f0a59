/*
 * Wraps the conversation_entry_wrapper layout, whose root is a FrameLayout, with no child views
 * bound. The inflate overloads load the layout, attach it to parent only on request and pass it to
 * bind, which null-checks and casts the root for getRoot.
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

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ConversationEntryWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ConversationEntryWrapperBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationEntryWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationEntryWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_entry_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationEntryWrapperBinding bind(@NonNull View rootView) {
    // Rejects a null argument with the message rootView; without this the cast below would let a
    // null through as a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConversationEntryWrapperBinding((FrameLayout) rootView);
  }
}

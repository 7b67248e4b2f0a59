/*
 * Wraps the coworker_entry layout, whose root is a LinearLayout, without exposing any child views:
 * inflate builds the tree and bind only checks and casts the root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class CoworkerEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CoworkerEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent. Attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.coworker_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerEntryBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail first, so a null root is reported here by name. A
    // root that is not a LinearLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoworkerEntryBinding((LinearLayout) rootView);
  }
}

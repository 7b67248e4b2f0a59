/*
 * Binds the cia_list_entry layout, a bare LinearLayout root with no children looked up by id; the
 * binding holds just that root and getRoot returns it.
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

public final class CiaListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CiaListEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root returns detached but with layout parameters
    // derived from parent, ready for the caller to add.
    View root = inflater.inflate(R.layout.cia_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaListEntryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView; a
    // non-LinearLayout root fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CiaListEntryBinding((LinearLayout) rootView);
  }
}

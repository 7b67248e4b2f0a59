/*
 * Wraps the cofounder_list_entry_header layout around its LinearLayout root, binding no children.
 * inflate loads the layout, adds it to parent only when asked, and passes it to bind, which
 * refuses a null root and casts it before building the wrapper.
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

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class CofounderListEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CofounderListEntryHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CofounderListEntryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CofounderListEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root keep layout parameters from that parent;
    // the addView below then attaches it once.
    View root = inflater.inflate(R.layout.cofounder_list_entry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CofounderListEntryHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CofounderListEntryHeaderBinding((LinearLayout) rootView);
  }
}

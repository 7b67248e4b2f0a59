/*
 * Holds the root LinearLayout of the coping_tactic_assigned_list_entry layout, which is the only
 * view this binding exposes. inflate creates the view and passes it to bind, which wraps it.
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

public final class CopingTacticAssignedListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticAssignedListEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, but returns
    // the new root instead of parent, so bind wraps the entry itself. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.coping_tactic_assigned_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new CopingTacticAssignedListEntryBinding((LinearLayout) rootView);
  }
}

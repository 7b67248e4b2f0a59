/*
 * Holds the root LinearLayout of the coping_tactic_self_help_list_entry layout, which is the only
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

public final class CopingTacticSelfHelpListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticSelfHelpListEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticSelfHelpListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticSelfHelpListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent for layout parameters but returns the entry
    // root instead of parent, so bind wraps the right view. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.coping_tactic_self_help_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticSelfHelpListEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new CopingTacticSelfHelpListEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the clinicial_goal_entry layout, a LinearLayout root with no children looked up by id, so
 * the binding holds only that root for callers to fill.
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

public final class ClinicialGoalEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicialGoalEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicialGoalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicialGoalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so attachToParent true requires a non-null
    // parent, while false returns a detached root.
    View root = inflater.inflate(R.layout.clinicial_goal_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicialGoalEntryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView; a
    // non-LinearLayout root fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClinicialGoalEntryBinding((LinearLayout) rootView);
  }
}

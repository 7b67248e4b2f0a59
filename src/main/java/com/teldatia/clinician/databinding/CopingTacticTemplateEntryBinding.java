/*
 * Holds the root LinearLayout of the coping_tactic_template_entry layout, which is the only view
 * this binding exposes. inflate creates the view and passes it to bind, which wraps it.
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

public final class CopingTacticTemplateEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticTemplateEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticTemplateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticTemplateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters but returns the entry root
    // instead of parent, so bind wraps the right view. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.coping_tactic_template_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticTemplateEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException.
    return new CopingTacticTemplateEntryBinding((LinearLayout) rootView);
  }
}

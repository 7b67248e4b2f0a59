/*
 * Wraps the more-behaviors layout, whose root LinearLayout is the only bound view and is exposed
 * as joySection; inflate creates the layout and calls bind.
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

public final class SectionMoreBehaviorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout joySection;

  private SectionMoreBehaviorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout joySection) {
    this.rootView = rootView;
    this.joySection = joySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMoreBehaviorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMoreBehaviorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.section_more_behaviors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMoreBehaviorsBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure path besides the cast below,
    // which throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout joySection = (LinearLayout) rootView;

    return new SectionMoreBehaviorsBinding((LinearLayout) rootView, joySection);
  }
}

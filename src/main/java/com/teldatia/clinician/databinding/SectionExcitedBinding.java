/*
 * Wraps the excited section layout and exposes its LinearLayout root, a CheckBox, a SeekBar and a
 * LinearLayout box. Both inflate overloads delegate to bind. bind resolves the three children
 * before casting the root, then builds the immutable holder, or throws with the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionExcitedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind resolves this field, excitedScale and excitedScaleBox as children of the root, while
   * excitedSection is the root itself.
   */
  @NonNull
  public final CheckBox excitedCheckbox;

  @NonNull
  public final SeekBar excitedScale;

  @NonNull
  public final LinearLayout excitedScaleBox;

  @NonNull
  public final LinearLayout excitedSection;

  private SectionExcitedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox excitedCheckbox,
      @NonNull SeekBar excitedScale, @NonNull LinearLayout excitedScaleBox,
      @NonNull LinearLayout excitedSection) {
    this.rootView = rootView;
    this.excitedCheckbox = excitedCheckbox;
    this.excitedScale = excitedScale;
    this.excitedScaleBox = excitedScaleBox;
    this.excitedSection = excitedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExcitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExcitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching with attachToParent true goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_excited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExcitedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Here the root cast comes after the child lookups. A layout missing a child therefore
      // reports that id even if its root is not a LinearLayout. For example, no excitedScale gives
      // id R.id.excitedScale, and excitedScaleBox is never sought.
      id = R.id.excitedCheckbox;
      CheckBox excitedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (excitedCheckbox == null) {
        break missingId;
      }

      id = R.id.excitedScale;
      SeekBar excitedScale = ViewBindings.findChildViewById(rootView, id);
      if (excitedScale == null) {
        break missingId;
      }

      id = R.id.excitedScaleBox;
      LinearLayout excitedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (excitedScaleBox == null) {
        break missingId;
      }

      // This cast only runs once all three children exist, and it throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout excitedSection = (LinearLayout) rootView;

      return new SectionExcitedBinding((LinearLayout) rootView, excitedCheckbox, excitedScale,
          excitedScaleBox, excitedSection);
    }
    // Only a break reaches this line; the id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

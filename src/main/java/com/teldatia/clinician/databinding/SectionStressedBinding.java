/*
 * Binds the stressed-section layout: a LinearLayout root holding a CheckBox, a SeekBar scale and
 * the box around that scale. Both inflate overloads inflate R.layout.section_stressed and hand the
 * tree to bind. bind requires all three children by ID and takes the root itself as the section
 * view, so a binding is produced only when every field can be filled.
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

public final class SectionStressedBinding implements ViewBinding {
  /**
   * Holds the same object as stressedSection; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox stressedCheckbox;

  @NonNull
  public final SeekBar stressedScale;

  @NonNull
  public final LinearLayout stressedScaleBox;

  @NonNull
  public final LinearLayout stressedSection;

  private SectionStressedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox stressedCheckbox, @NonNull SeekBar stressedScale,
      @NonNull LinearLayout stressedScaleBox, @NonNull LinearLayout stressedSection) {
    this.rootView = rootView;
    this.stressedCheckbox = stressedCheckbox;
    this.stressedScale = stressedScale;
    this.stressedScaleBox = stressedScaleBox;
    this.stressedSection = stressedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionStressedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionStressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent for layout parameters; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_stressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionStressedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go checkbox, scale, box, and stop at the first absent one, so with both the
      // checkbox and the box missing only the checkbox ID is reported.
      id = R.id.stressedCheckbox;
      CheckBox stressedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stressedCheckbox == null) {
        break missingId;
      }

      id = R.id.stressedScale;
      SeekBar stressedScale = ViewBindings.findChildViewById(rootView, id);
      if (stressedScale == null) {
        break missingId;
      }

      id = R.id.stressedScaleBox;
      LinearLayout stressedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (stressedScaleBox == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout then
      // throws ClassCastException instead of the missing-ID error.
      LinearLayout stressedSection = (LinearLayout) rootView;

      return new SectionStressedBinding((LinearLayout) rootView, stressedCheckbox, stressedScale,
          stressedScaleBox, stressedSection);
    }
    // Runs only after a break, with id holding the child not found, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the loved section layout in a holder of typed view references: a checkbox, a seek bar and
 * the box around that bar. Callers go through inflate, which creates the views and calls bind, or
 * call bind on a view they already hold. bind checks checkbox, scale and box in that order and
 * throws on the first absent one, then casts the root to LinearLayout for the section field.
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

public final class SectionLovedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lovedCheckbox;

  @NonNull
  public final SeekBar lovedScale;

  @NonNull
  public final LinearLayout lovedScaleBox;

  @NonNull
  public final LinearLayout lovedSection;

  private SectionLovedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lovedCheckbox,
      @NonNull SeekBar lovedScale, @NonNull LinearLayout lovedScaleBox,
      @NonNull LinearLayout lovedSection) {
    this.rootView = rootView;
    this.lovedCheckbox = lovedCheckbox;
    this.lovedScale = lovedScale;
    this.lovedScaleBox = lovedScaleBox;
    this.lovedSection = lovedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that adding the root to parent happens only once, through the addView
    // below, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.section_loved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLovedBinding bind(@NonNull View rootView) {
    int id;
    // Holds the lookups; any null result jumps past the return, keeping the failed ID in id.
    missingId: {
      id = R.id.lovedCheckbox;
      CheckBox lovedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lovedCheckbox == null) {
        break missingId;
      }

      id = R.id.lovedScale;
      SeekBar lovedScale = ViewBindings.findChildViewById(rootView, id);
      if (lovedScale == null) {
        break missingId;
      }

      id = R.id.lovedScaleBox;
      LinearLayout lovedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (lovedScaleBox == null) {
        break missingId;
      }

      LinearLayout lovedSection = (LinearLayout) rootView;

      return new SectionLovedBinding((LinearLayout) rootView, lovedCheckbox, lovedScale,
          lovedScaleBox, lovedSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example one ending in
    // id/lovedScale when that seek bar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

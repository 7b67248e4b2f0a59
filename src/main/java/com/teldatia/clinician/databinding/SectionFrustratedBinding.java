/*
 * Gives typed access to the section_frustrated layout: a checkbox, a SeekBar and the LinearLayout
 * box around the scale, all under a LinearLayout root. The inflate overloads create the layout and
 * pass its root to bind. bind looks up the checkbox, the scale and the scale box in that order,
 * and stops at the first one not found. It then casts the root and creates the binding. A missing
 * view produces a NullPointerException naming its resource.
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

public final class SectionFrustratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox frustratedCheckbox;

  @NonNull
  public final SeekBar frustratedScale;

  @NonNull
  public final LinearLayout frustratedScaleBox;

  /**
   * Refers to the same view as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout frustratedSection;

  private SectionFrustratedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox frustratedCheckbox, @NonNull SeekBar frustratedScale,
      @NonNull LinearLayout frustratedScaleBox, @NonNull LinearLayout frustratedSection) {
    this.rootView = rootView;
    this.frustratedCheckbox = frustratedCheckbox;
    this.frustratedScale = frustratedScale;
    this.frustratedScaleBox = frustratedScaleBox;
    this.frustratedSection = frustratedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFrustratedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFrustratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets it shape the root's layout params;
    // attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_frustrated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFrustratedBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.frustratedCheckbox;
      CheckBox frustratedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (frustratedCheckbox == null) {
        break missingId;
      }

      // Example: if the checkbox is found but frustratedScale is missing, id is left at
      // R.id.frustratedScale, and the exception reports that resource rather than the checkbox or
      // the scale box.
      id = R.id.frustratedScale;
      SeekBar frustratedScale = ViewBindings.findChildViewById(rootView, id);
      if (frustratedScale == null) {
        break missingId;
      }

      id = R.id.frustratedScaleBox;
      LinearLayout frustratedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (frustratedScaleBox == null) {
        break missingId;
      }

      // This cast runs after all three lookups, so a missing child is reported before a root of
      // the wrong type would cause a ClassCastException.
      LinearLayout frustratedSection = (LinearLayout) rootView;

      return new SectionFrustratedBinding((LinearLayout) rootView, frustratedCheckbox,
          frustratedScale, frustratedScaleBox, frustratedSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

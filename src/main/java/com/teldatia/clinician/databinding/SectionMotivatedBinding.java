/*
 * Binds a LinearLayout-rooted view tree holding a checkbox, a seek bar and the box around the seek
 * bar, so callers reach them through typed fields instead of repeated id lookups. Either inflate
 * overload builds the tree and passes it to bind. bind finds each child by id in a fixed order and
 * fails on the first one that is absent.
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

public final class SectionMotivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox motivatedCheckbox;

  @NonNull
  public final SeekBar motivatedScale;

  @NonNull
  public final LinearLayout motivatedScaleBox;

  /**
   * Refers to the root itself, not to a child.
   */
  @NonNull
  public final LinearLayout motivatedSection;

  private SectionMotivatedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox motivatedCheckbox, @NonNull SeekBar motivatedScale,
      @NonNull LinearLayout motivatedScaleBox, @NonNull LinearLayout motivatedSection) {
    this.rootView = rootView;
    this.motivatedCheckbox = motivatedCheckbox;
    this.motivatedScale = motivatedScale;
    this.motivatedScaleBox = motivatedScaleBox;
    this.motivatedSection = motivatedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMotivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMotivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; it is added below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_motivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMotivatedBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // Lookups run checkbox, scale, scale box; if both the checkbox and the scale are missing, only
    // the checkbox id is reported because the first null breaks out at once.
    missingId: {
      id = R.id.motivatedCheckbox;
      CheckBox motivatedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (motivatedCheckbox == null) {
        break missingId;
      }

      id = R.id.motivatedScale;
      SeekBar motivatedScale = ViewBindings.findChildViewById(rootView, id);
      if (motivatedScale == null) {
        break missingId;
      }

      id = R.id.motivatedScaleBox;
      LinearLayout motivatedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (motivatedScaleBox == null) {
        break missingId;
      }

      LinearLayout motivatedSection = (LinearLayout) rootView;

      return new SectionMotivatedBinding((LinearLayout) rootView, motivatedCheckbox, motivatedScale,
          motivatedScaleBox, motivatedSection);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

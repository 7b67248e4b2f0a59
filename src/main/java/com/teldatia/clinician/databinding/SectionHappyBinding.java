/*
 * Gives typed access to the section_happy layout: a checkbox, a SeekBar scale and the LinearLayout
 * box around it, under a LinearLayout root. The inflate overloads create the layout and pass its
 * root to bind. bind looks up the checkbox, the scale and the box in that order, stopping at the
 * first one not found. It then casts the root and creates the binding. A missing view ends in a
 * NullPointerException naming its resource.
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

public final class SectionHappyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox happyCheckbox;

  @NonNull
  public final SeekBar happyScale;

  @NonNull
  public final LinearLayout happyScaleBox;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout happySection;

  private SectionHappyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox happyCheckbox,
      @NonNull SeekBar happyScale, @NonNull LinearLayout happyScaleBox,
      @NonNull LinearLayout happySection) {
    this.rootView = rootView;
    this.happyCheckbox = happyCheckbox;
    this.happyScale = happyScale;
    this.happyScaleBox = happyScaleBox;
    this.happySection = happySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHappyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root layout params; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_happy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHappyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.happyCheckbox;
      CheckBox happyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (happyCheckbox == null) {
        break missingId;
      }

      id = R.id.happyScale;
      SeekBar happyScale = ViewBindings.findChildViewById(rootView, id);
      if (happyScale == null) {
        break missingId;
      }

      // Example: if happyCheckbox and happyScale are found but happyScaleBox is not, id holds
      // R.id.happyScaleBox at the break and the exception reports that resource.
      id = R.id.happyScaleBox;
      LinearLayout happyScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (happyScaleBox == null) {
        break missingId;
      }

      // This cast runs after every lookup, so a missing child is always reported ahead of a
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout happySection = (LinearLayout) rootView;

      return new SectionHappyBinding((LinearLayout) rootView, happyCheckbox, happyScale,
          happyScaleBox, happySection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

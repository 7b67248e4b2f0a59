/*
 * Gives typed access to a checkbox, a seek bar and the box holding the seek bar, all under a
 * LinearLayout root. inflate creates the tree and bind collects the three children by id. bind
 * returns the holder, or throws NullPointerException with the name of the first id not found.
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

public final class SectionProudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox proudCheckbox;

  @NonNull
  public final SeekBar proudScale;

  @NonNull
  public final LinearLayout proudScaleBox;

  /**
   * The root again under a second name; bind performs no lookup for it.
   */
  @NonNull
  public final LinearLayout proudSection;

  private SectionProudBinding(@NonNull LinearLayout rootView, @NonNull CheckBox proudCheckbox,
      @NonNull SeekBar proudScale, @NonNull LinearLayout proudScaleBox,
      @NonNull LinearLayout proudSection) {
    this.rootView = rootView;
    this.proudCheckbox = proudCheckbox;
    this.proudScale = proudScale;
    this.proudScaleBox = proudScaleBox;
    this.proudSection = proudSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView runs only for attachToParent true
    // and fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.section_proud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProudBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // First null wins: lookups go checkbox, scale, scale box, and a break skips the constructor
    // call and falls through to the throw.
    missingId: {
      id = R.id.proudCheckbox;
      CheckBox proudCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (proudCheckbox == null) {
        break missingId;
      }

      id = R.id.proudScale;
      SeekBar proudScale = ViewBindings.findChildViewById(rootView, id);
      if (proudScale == null) {
        break missingId;
      }

      id = R.id.proudScaleBox;
      LinearLayout proudScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (proudScaleBox == null) {
        break missingId;
      }

      // Cast after all lookups, so a missing child is reported before a wrong root type triggers
      // ClassCastException.
      LinearLayout proudSection = (LinearLayout) rootView;

      return new SectionProudBinding((LinearLayout) rootView, proudCheckbox, proudScale,
          proudScaleBox, proudSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

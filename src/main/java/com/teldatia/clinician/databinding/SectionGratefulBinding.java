/*
 * Gives typed access to the section_grateful layout: a checkbox, a SeekBar scale and the
 * LinearLayout box around it, under a LinearLayout root. The inflate overloads create the layout
 * and pass its root to bind, which can also wrap a view inflated elsewhere. bind looks up the
 * three children in order, casts the root and creates the binding. If a child is not found, it
 * throws a NullPointerException naming the first one missing.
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

public final class SectionGratefulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox gratefulCheckbox;

  @NonNull
  public final SeekBar gratefulScale;

  @NonNull
  public final LinearLayout gratefulScaleBox;

  /**
   * Holds the same object as rootView, because bind passes the cast root twice.
   */
  @NonNull
  public final LinearLayout gratefulSection;

  private SectionGratefulBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox gratefulCheckbox, @NonNull SeekBar gratefulScale,
      @NonNull LinearLayout gratefulScaleBox, @NonNull LinearLayout gratefulSection) {
    this.rootView = rootView;
    this.gratefulCheckbox = gratefulCheckbox;
    this.gratefulScale = gratefulScale;
    this.gratefulScaleBox = gratefulScaleBox;
    this.gratefulSection = gratefulSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGratefulBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGratefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; it must be non-null when
    // attachToParent asks for the add below.
    View root = inflater.inflate(R.layout.section_grateful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGratefulBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.gratefulCheckbox;
      CheckBox gratefulCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gratefulCheckbox == null) {
        break missingId;
      }

      // Example: with the checkbox present and gratefulScale absent, id is left at
      // R.id.gratefulScale when the block breaks, so the exception names that resource and the
      // scale box is never looked up.
      id = R.id.gratefulScale;
      SeekBar gratefulScale = ViewBindings.findChildViewById(rootView, id);
      if (gratefulScale == null) {
        break missingId;
      }

      id = R.id.gratefulScaleBox;
      LinearLayout gratefulScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (gratefulScaleBox == null) {
        break missingId;
      }

      // Because the cast follows the lookups, a missing child is reported before a root of the
      // wrong type would fail with ClassCastException.
      LinearLayout gratefulSection = (LinearLayout) rootView;

      return new SectionGratefulBinding((LinearLayout) rootView, gratefulCheckbox, gratefulScale,
          gratefulScaleBox, gratefulSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a checkbox, a seek bar and its enclosing box inside a LinearLayout
 * root, so code using this section reads them as fields. inflate creates the view tree and
 * forwards it to bind. bind looks up the three children in order and throws NullPointerException
 * naming the first id it cannot find.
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

public final class SectionNumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox numbCheckbox;

  @NonNull
  public final SeekBar numbScale;

  @NonNull
  public final LinearLayout numbScaleBox;

  /**
   * Alias of rootView; bind casts the root and stores it twice.
   */
  @NonNull
  public final LinearLayout numbSection;

  private SectionNumbBinding(@NonNull LinearLayout rootView, @NonNull CheckBox numbCheckbox,
      @NonNull SeekBar numbScale, @NonNull LinearLayout numbScaleBox,
      @NonNull LinearLayout numbSection) {
    this.rootView = rootView;
    this.numbCheckbox = numbCheckbox;
    this.numbScale = numbScale;
    this.numbScaleBox = numbScaleBox;
    this.numbSection = numbSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionNumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; with true and a null parent the addView
    // call below throws NullPointerException.
    View root = inflater.inflate(R.layout.section_numb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionNumbBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // Each step records its id before the lookup, so a break leaves the failing id behind for the
    // message after the block; reaching the return means all three were found.
    missingId: {
      id = R.id.numbCheckbox;
      CheckBox numbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (numbCheckbox == null) {
        break missingId;
      }

      id = R.id.numbScale;
      SeekBar numbScale = ViewBindings.findChildViewById(rootView, id);
      if (numbScale == null) {
        break missingId;
      }

      id = R.id.numbScaleBox;
      LinearLayout numbScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (numbScaleBox == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout numbSection = (LinearLayout) rootView;

      return new SectionNumbBinding((LinearLayout) rootView, numbCheckbox, numbScale, numbScaleBox,
          numbSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

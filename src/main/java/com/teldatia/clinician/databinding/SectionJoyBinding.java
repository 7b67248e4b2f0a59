/*
 * Binds the section_joy layout to a SeekBar, a LinearLayout called joyScaleBox, a SegmentedGroup
 * and two RadioButtons, with the root LinearLayout exposed as joySection. inflate creates the
 * views and delegates to bind. bind looks each child up in a fixed order and throws a
 * NullPointerException naming the first one missing, so every field of a returned binding is
 * non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionJoyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar joyScale;

  @NonNull
  public final LinearLayout joyScaleBox;

  /**
   * Identical to the root returned by getRoot; bind passes the same object for both.
   */
  @NonNull
  public final LinearLayout joySection;

  @NonNull
  public final SegmentedGroup joyYesNo;

  @NonNull
  public final RadioButton joyYesNoNo;

  @NonNull
  public final RadioButton joyYesNoYes;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private SectionJoyBinding(@NonNull LinearLayout rootView, @NonNull SeekBar joyScale,
      @NonNull LinearLayout joyScaleBox, @NonNull LinearLayout joySection,
      @NonNull SegmentedGroup joyYesNo, @NonNull RadioButton joyYesNoNo,
      @NonNull RadioButton joyYesNoYes) {
    this.rootView = rootView;
    this.joyScale = joyScale;
    this.joyScaleBox = joyScaleBox;
    this.joySection = joySection;
    this.joyYesNo = joyYesNo;
    this.joyYesNoNo = joyYesNoNo;
    this.joyYesNoYes = joyYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; with attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.section_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionJoyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.joyScale;
      SeekBar joyScale = ViewBindings.findChildViewById(rootView, id);
      if (joyScale == null) {
        break missingId;
      }

      id = R.id.joyScaleBox;
      LinearLayout joyScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (joyScaleBox == null) {
        break missingId;
      }

      // The root is used directly, so this step cannot fail as a missing view, only as a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout joySection = (LinearLayout) rootView;

      id = R.id.joyYesNo;
      SegmentedGroup joyYesNo = ViewBindings.findChildViewById(rootView, id);
      if (joyYesNo == null) {
        break missingId;
      }

      // The layout IDs are joyYesNo_No and joyYesNo_Yes, with an underscore the field names drop.
      id = R.id.joyYesNo_No;
      RadioButton joyYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (joyYesNoNo == null) {
        break missingId;
      }

      id = R.id.joyYesNo_Yes;
      RadioButton joyYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (joyYesNoYes == null) {
        break missingId;
      }

      return new SectionJoyBinding((LinearLayout) rootView, joyScale, joyScaleBox, joySection,
          joyYesNo, joyYesNoNo, joyYesNoYes);
    }
    // Only the first missing view is reported; for example, a layout lacking joyScale stops at the
    // first check, so the message names joyScale even if other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

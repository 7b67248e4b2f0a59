/*
 * Binds the section_intrusive_thoughts layout to typed fields: a SeekBar, a LinearLayout called
 * intrusiveThoughtsScaleBox, a SegmentedGroup and two RadioButtons, plus the root LinearLayout,
 * which is also exposed as intrusiveThoughtsSection. inflate produces the view tree and hands it
 * to bind. bind sets id before each lookup and breaks out of the labelled block on the first null,
 * then reports that ID in a NullPointerException. Only when all five children are found does it
 * call the private constructor, so callers can use every field without null checks.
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

public final class SectionIntrusiveThoughtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar intrusiveThoughtsScale;

  @NonNull
  public final LinearLayout intrusiveThoughtsScaleBox;

  /**
   * Always the root LinearLayout, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout intrusiveThoughtsSection;

  @NonNull
  public final SegmentedGroup intrusiveThoughtsYesNo;

  @NonNull
  public final RadioButton intrusiveThoughtsYesNoNo;

  @NonNull
  public final RadioButton intrusiveThoughtsYesNoYes;

  /**
   * Reachable only from bind, which has already verified each argument is non-null.
   */
  private SectionIntrusiveThoughtsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar intrusiveThoughtsScale, @NonNull LinearLayout intrusiveThoughtsScaleBox,
      @NonNull LinearLayout intrusiveThoughtsSection,
      @NonNull SegmentedGroup intrusiveThoughtsYesNo,
      @NonNull RadioButton intrusiveThoughtsYesNoNo,
      @NonNull RadioButton intrusiveThoughtsYesNoYes) {
    this.rootView = rootView;
    this.intrusiveThoughtsScale = intrusiveThoughtsScale;
    this.intrusiveThoughtsScaleBox = intrusiveThoughtsScaleBox;
    this.intrusiveThoughtsSection = intrusiveThoughtsSection;
    this.intrusiveThoughtsYesNo = intrusiveThoughtsYesNo;
    this.intrusiveThoughtsYesNoNo = intrusiveThoughtsYesNoNo;
    this.intrusiveThoughtsYesNoYes = intrusiveThoughtsYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIntrusiveThoughtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIntrusiveThoughtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; with attachToParent true and a
    // null parent that call throws.
    View root = inflater.inflate(R.layout.section_intrusive_thoughts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIntrusiveThoughtsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.intrusiveThoughtsScale;
      SeekBar intrusiveThoughtsScale = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsScale == null) {
        break missingId;
      }

      id = R.id.intrusiveThoughtsScaleBox;
      LinearLayout intrusiveThoughtsScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsScaleBox == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view branch; the
      // cast fails if the root is not a LinearLayout.
      LinearLayout intrusiveThoughtsSection = (LinearLayout) rootView;

      id = R.id.intrusiveThoughtsYesNo;
      SegmentedGroup intrusiveThoughtsYesNo = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsYesNo == null) {
        break missingId;
      }

      // The layout IDs contain an underscore (intrusiveThoughtsYesNo_No,
      // intrusiveThoughtsYesNo_Yes) while the fields do not, so search the layout by the
      // underscored names.
      id = R.id.intrusiveThoughtsYesNo_No;
      RadioButton intrusiveThoughtsYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsYesNoNo == null) {
        break missingId;
      }

      id = R.id.intrusiveThoughtsYesNo_Yes;
      RadioButton intrusiveThoughtsYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsYesNoYes == null) {
        break missingId;
      }

      return new SectionIntrusiveThoughtsBinding((LinearLayout) rootView, intrusiveThoughtsScale,
          intrusiveThoughtsScaleBox, intrusiveThoughtsSection, intrusiveThoughtsYesNo,
          intrusiveThoughtsYesNoNo, intrusiveThoughtsYesNoYes);
    }
    // Because lookups run in a fixed order, only the first missing view is named; for example, a
    // layout lacking both radio buttons reports intrusiveThoughtsYesNo_No, since the break happens
    // before the Yes button is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

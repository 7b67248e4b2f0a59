/*
 * Binds the sad-section layout: a LinearLayout root holding a SeekBar scale inside a box, plus a
 * segmented yes/no control and its two radio buttons. Both inflate overloads inflate
 * R.layout.section_sad and hand the tree to bind. bind resolves every required child by ID in a
 * fixed order and constructs the binding only when all of them are present; otherwise it throws
 * before any instance exists.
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

public final class SectionSadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sadScale;

  @NonNull
  public final LinearLayout sadScaleBox;

  @NonNull
  public final LinearLayout sadSection;

  @NonNull
  public final SegmentedGroup sadYesNo;

  @NonNull
  public final RadioButton sadYesNoNo;

  @NonNull
  public final RadioButton sadYesNoYes;

  private SectionSadBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sadScale,
      @NonNull LinearLayout sadScaleBox, @NonNull LinearLayout sadSection,
      @NonNull SegmentedGroup sadYesNo, @NonNull RadioButton sadYesNoNo,
      @NonNull RadioButton sadYesNoYes) {
    this.rootView = rootView;
    this.sadScale = sadScale;
    this.sadScaleBox = sadScaleBox;
    this.sadSection = sadSection;
    this.sadYesNo = sadYesNo;
    this.sadYesNoNo = sadYesNoNo;
    this.sadYesNoYes = sadYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation, and the view is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_sad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing view, and id records which one it was; if both sadScale
      // and sadYesNo are absent, only sadScale is reported.
      id = R.id.sadScale;
      SeekBar sadScale = ViewBindings.findChildViewById(rootView, id);
      if (sadScale == null) {
        break missingId;
      }

      id = R.id.sadScaleBox;
      LinearLayout sadScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (sadScaleBox == null) {
        break missingId;
      }

      // The cast comes after the two scale lookups, so a root lacking either of them fails with
      // the missing-ID error even when it is also not a LinearLayout.
      LinearLayout sadSection = (LinearLayout) rootView;

      id = R.id.sadYesNo;
      SegmentedGroup sadYesNo = ViewBindings.findChildViewById(rootView, id);
      if (sadYesNo == null) {
        break missingId;
      }

      id = R.id.sadYesNo_No;
      RadioButton sadYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (sadYesNoNo == null) {
        break missingId;
      }

      id = R.id.sadYesNo_Yes;
      RadioButton sadYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (sadYesNoYes == null) {
        break missingId;
      }

      return new SectionSadBinding((LinearLayout) rootView, sadScale, sadScaleBox, sadSection,
          sadYesNo, sadYesNoNo, sadYesNoYes);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

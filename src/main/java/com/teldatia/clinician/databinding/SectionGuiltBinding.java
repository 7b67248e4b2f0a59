/*
 * Gives typed access to the section_guilt layout: a SeekBar scale, its LinearLayout box, a
 * SegmentedGroup and a pair of yes/no RadioButtons under a LinearLayout root. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the scale and its box,
 * casts the root, and then looks up the group and the No and Yes buttons. It creates the binding
 * only when all five lookups succeed; otherwise it throws a NullPointerException naming the first
 * view missing.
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

public final class SectionGuiltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar guiltScale;

  @NonNull
  public final LinearLayout guiltScaleBox;

  /**
   * Refers to the same view as rootView, the root cast in bind.
   */
  @NonNull
  public final LinearLayout guiltSection;

  @NonNull
  public final SegmentedGroup guiltYesNo;

  @NonNull
  public final RadioButton guiltYesNoNo;

  @NonNull
  public final RadioButton guiltYesNoYes;

  private SectionGuiltBinding(@NonNull LinearLayout rootView, @NonNull SeekBar guiltScale,
      @NonNull LinearLayout guiltScaleBox, @NonNull LinearLayout guiltSection,
      @NonNull SegmentedGroup guiltYesNo, @NonNull RadioButton guiltYesNoNo,
      @NonNull RadioButton guiltYesNoYes) {
    this.rootView = rootView;
    this.guiltScale = guiltScale;
    this.guiltScaleBox = guiltScaleBox;
    this.guiltSection = guiltSection;
    this.guiltYesNo = guiltYesNo;
    this.guiltYesNoNo = guiltYesNoNo;
    this.guiltYesNoYes = guiltYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGuiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGuiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; it is attached below on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.section_guilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGuiltBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.guiltScale;
      SeekBar guiltScale = ViewBindings.findChildViewById(rootView, id);
      if (guiltScale == null) {
        break missingId;
      }

      id = R.id.guiltScaleBox;
      LinearLayout guiltScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (guiltScaleBox == null) {
        break missingId;
      }

      // The cast sits between the lookups. A missing guiltScale or guiltScaleBox is reported
      // before a root of the wrong type is detected, but a wrong root type throws
      // ClassCastException here before the yes/no views are checked.
      LinearLayout guiltSection = (LinearLayout) rootView;

      id = R.id.guiltYesNo;
      SegmentedGroup guiltYesNo = ViewBindings.findChildViewById(rootView, id);
      if (guiltYesNo == null) {
        break missingId;
      }

      // Example: with the group present but guiltYesNo_No absent, id holds R.id.guiltYesNo_No at
      // the break, so the exception names it and guiltYesNo_Yes is never looked up.
      id = R.id.guiltYesNo_No;
      RadioButton guiltYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (guiltYesNoNo == null) {
        break missingId;
      }

      id = R.id.guiltYesNo_Yes;
      RadioButton guiltYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (guiltYesNoYes == null) {
        break missingId;
      }

      return new SectionGuiltBinding((LinearLayout) rootView, guiltScale, guiltScaleBox,
          guiltSection, guiltYesNo, guiltYesNoNo, guiltYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

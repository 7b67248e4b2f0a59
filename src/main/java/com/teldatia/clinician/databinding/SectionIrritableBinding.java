/*
 * Binds the section_irritable layout to a SeekBar, a LinearLayout called irritableScaleBox, a
 * SegmentedGroup and two RadioButtons. The root LinearLayout is returned by getRoot and also
 * exposed as irritableSection. inflate builds the tree and passes it to bind. bind fetches the
 * children by ID in a fixed order, and a single null ends the labelled block and leads to a
 * NullPointerException carrying that view's resource name. The fields are final and set once in
 * the private constructor, so a binding keeps the same view references for its lifetime.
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

public final class SectionIrritableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar irritableScale;

  @NonNull
  public final LinearLayout irritableScaleBox;

  /**
   * The same object as rootView, because bind passes the root cast to LinearLayout for both.
   */
  @NonNull
  public final LinearLayout irritableSection;

  @NonNull
  public final SegmentedGroup irritableYesNo;

  @NonNull
  public final RadioButton irritableYesNoNo;

  @NonNull
  public final RadioButton irritableYesNoYes;

  /**
   * Private: instances exist only after bind has found every child view.
   */
  private SectionIrritableBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar irritableScale, @NonNull LinearLayout irritableScaleBox,
      @NonNull LinearLayout irritableSection, @NonNull SegmentedGroup irritableYesNo,
      @NonNull RadioButton irritableYesNoNo, @NonNull RadioButton irritableYesNoYes) {
    this.rootView = rootView;
    this.irritableScale = irritableScale;
    this.irritableScaleBox = irritableScaleBox;
    this.irritableSection = irritableSection;
    this.irritableYesNo = irritableYesNo;
    this.irritableYesNoNo = irritableYesNoNo;
    this.irritableYesNoYes = irritableYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIrritableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIrritableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from parent without adding
    // it; attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.section_irritable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIrritableBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.irritableScale;
      SeekBar irritableScale = ViewBindings.findChildViewById(rootView, id);
      if (irritableScale == null) {
        break missingId;
      }

      id = R.id.irritableScaleBox;
      LinearLayout irritableScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (irritableScaleBox == null) {
        break missingId;
      }

      // No id assignment precedes this, since the root cannot be missing; a root of another type
      // fails the cast.
      LinearLayout irritableSection = (LinearLayout) rootView;

      id = R.id.irritableYesNo;
      SegmentedGroup irritableYesNo = ViewBindings.findChildViewById(rootView, id);
      if (irritableYesNo == null) {
        break missingId;
      }

      // The XML IDs use an underscore (irritableYesNo_No, irritableYesNo_Yes), unlike the field
      // names.
      id = R.id.irritableYesNo_No;
      RadioButton irritableYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (irritableYesNoNo == null) {
        break missingId;
      }

      id = R.id.irritableYesNo_Yes;
      RadioButton irritableYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (irritableYesNoYes == null) {
        break missingId;
      }

      return new SectionIrritableBinding((LinearLayout) rootView, irritableScale,
          irritableScaleBox, irritableSection, irritableYesNo, irritableYesNoNo, irritableYesNoYes);
    }
    // id names the lookup that failed; for example, if irritableScale and irritableScaleBox are
    // found but irritableYesNo is not, the message names irritableYesNo and neither radio button
    // is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

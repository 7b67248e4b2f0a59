/*
 * Binds the section_chew_and_spit layout, a LinearLayout root holding a SegmentedGroup with No and
 * Yes RadioButtons. Both inflate overloads end in bind. bind resolves the group and its two
 * buttons in order and wraps them with the root in a holder of final references. It throws an
 * exception naming the first view it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionChewAndSpitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout chewAndSpitSection;

  @NonNull
  public final SegmentedGroup chewAndSpitYesNo;

  @NonNull
  public final RadioButton chewAndSpitYesNoNo;

  @NonNull
  public final RadioButton chewAndSpitYesNoYes;

  private SectionChewAndSpitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chewAndSpitSection, @NonNull SegmentedGroup chewAndSpitYesNo,
      @NonNull RadioButton chewAndSpitYesNoNo, @NonNull RadioButton chewAndSpitYesNoYes) {
    this.rootView = rootView;
    this.chewAndSpitSection = chewAndSpitSection;
    this.chewAndSpitYesNo = chewAndSpitYesNo;
    this.chewAndSpitYesNoNo = chewAndSpitYesNoNo;
    this.chewAndSpitYesNoYes = chewAndSpitYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionChewAndSpitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChewAndSpitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and then adding the view here keeps the parent's layout parameters
    // while attaching only on request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.section_chew_and_spit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionChewAndSpitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast comes first, so a layout whose root is not a LinearLayout fails with
      // ClassCastException before any child is searched.
      LinearLayout chewAndSpitSection = (LinearLayout) rootView;

      id = R.id.chewAndSpitYesNo;
      SegmentedGroup chewAndSpitYesNo = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitYesNo == null) {
        break missingId;
      }

      // When the group is present but this button is not, id is left at R.id.chewAndSpitYesNo_No.
      // The message names that button, and the Yes button is not looked up.
      id = R.id.chewAndSpitYesNo_No;
      RadioButton chewAndSpitYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitYesNoNo == null) {
        break missingId;
      }

      id = R.id.chewAndSpitYesNo_Yes;
      RadioButton chewAndSpitYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitYesNoYes == null) {
        break missingId;
      }

      return new SectionChewAndSpitBinding((LinearLayout) rootView, chewAndSpitSection,
          chewAndSpitYesNo, chewAndSpitYesNoNo, chewAndSpitYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

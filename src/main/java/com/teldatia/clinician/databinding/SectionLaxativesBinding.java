/*
 * Holds typed references to the laxatives section's views, a how-many text field and a yes/no
 * segmented choice, so screens can read and set them without repeated lookups. The inflate
 * overloads create the layout and then hand it to bind, which also serves callers that already
 * have the view. bind finds each required child by ID and fills the immutable holder, whose root
 * must be a LinearLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionLaxativesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as laxativesSection.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText laxativesHowMany;

  @NonNull
  public final LinearLayout laxativesSection;

  @NonNull
  public final SegmentedGroup laxativesYesNo;

  @NonNull
  public final RadioButton laxativesYesNoNo;

  @NonNull
  public final RadioButton laxativesYesNoYes;

  private SectionLaxativesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText laxativesHowMany, @NonNull LinearLayout laxativesSection,
      @NonNull SegmentedGroup laxativesYesNo, @NonNull RadioButton laxativesYesNoNo,
      @NonNull RadioButton laxativesYesNoYes) {
    this.rootView = rootView;
    this.laxativesHowMany = laxativesHowMany;
    this.laxativesSection = laxativesSection;
    this.laxativesYesNo = laxativesYesNo;
    this.laxativesYesNoNo = laxativesYesNoNo;
    this.laxativesYesNoYes = laxativesYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLaxativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLaxativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent while
    // attachment waits for the explicit addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_laxatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLaxativesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view sought, so only the
    // first missing one in lookup order is reported.
    missingId: {
      id = R.id.laxativesHowMany;
      EditText laxativesHowMany = ViewBindings.findChildViewById(rootView, id);
      if (laxativesHowMany == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only descendants; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout laxativesSection = (LinearLayout) rootView;

      id = R.id.laxativesYesNo;
      SegmentedGroup laxativesYesNo = ViewBindings.findChildViewById(rootView, id);
      if (laxativesYesNo == null) {
        break missingId;
      }

      id = R.id.laxativesYesNo_No;
      RadioButton laxativesYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (laxativesYesNoNo == null) {
        break missingId;
      }

      id = R.id.laxativesYesNo_Yes;
      RadioButton laxativesYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (laxativesYesNoYes == null) {
        break missingId;
      }

      return new SectionLaxativesBinding((LinearLayout) rootView, laxativesHowMany,
          laxativesSection, laxativesYesNo, laxativesYesNoNo, laxativesYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

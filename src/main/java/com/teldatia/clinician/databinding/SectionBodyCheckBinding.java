/*
 * Binds the section_body_check layout, a LinearLayout root holding a SegmentedGroup with No and
 * Yes RadioButtons. The inflate overloads create the layout and call bind. bind resolves the group
 * and then each button in turn, storing them in a holder of final references. It throws naming the
 * first id it cannot find.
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

public final class SectionBodyCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout bodyCheckSection;

  @NonNull
  public final SegmentedGroup bodyCheckYesNo;

  @NonNull
  public final RadioButton bodyCheckYesNoNo;

  @NonNull
  public final RadioButton bodyCheckYesNoYes;

  private SectionBodyCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyCheckSection, @NonNull SegmentedGroup bodyCheckYesNo,
      @NonNull RadioButton bodyCheckYesNoNo, @NonNull RadioButton bodyCheckYesNoYes) {
    this.rootView = rootView;
    this.bodyCheckSection = bodyCheckSection;
    this.bodyCheckYesNo = bodyCheckYesNo;
    this.bodyCheckYesNoNo = bodyCheckYesNoNo;
    this.bodyCheckYesNoYes = bodyCheckYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching happens separately and
    // only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.section_body_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails here with
      // ClassCastException rather than with a missing-view message.
      LinearLayout bodyCheckSection = (LinearLayout) rootView;

      id = R.id.bodyCheckYesNo;
      SegmentedGroup bodyCheckYesNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckYesNo == null) {
        break missingId;
      }

      // If the group is found but this button is not, the break leaves id at
      // R.id.bodyCheckYesNo_No, and the Yes button is never searched.
      id = R.id.bodyCheckYesNo_No;
      RadioButton bodyCheckYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckYesNoNo == null) {
        break missingId;
      }

      id = R.id.bodyCheckYesNo_Yes;
      RadioButton bodyCheckYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckYesNoYes == null) {
        break missingId;
      }

      return new SectionBodyCheckBinding((LinearLayout) rootView, bodyCheckSection, bodyCheckYesNo,
          bodyCheckYesNoNo, bodyCheckYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

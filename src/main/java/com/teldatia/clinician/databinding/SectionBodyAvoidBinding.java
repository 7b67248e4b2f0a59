/*
 * Binds the section_body_avoid layout, a LinearLayout root holding a SegmentedGroup with a No and
 * a Yes RadioButton. Either inflate overload builds the layout and passes it to bind. bind finds
 * the three children in a fixed order and returns a holder of final references, or throws naming
 * the first one that is absent.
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

public final class SectionBodyAvoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyAvoidSection;

  /**
   * Holds the two answer buttons below, which are also kept in their own fields.
   */
  @NonNull
  public final SegmentedGroup bodyAvoidYesNo;

  @NonNull
  public final RadioButton bodyAvoidYesNoNo;

  @NonNull
  public final RadioButton bodyAvoidYesNoYes;

  private SectionBodyAvoidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyAvoidSection, @NonNull SegmentedGroup bodyAvoidYesNo,
      @NonNull RadioButton bodyAvoidYesNoNo, @NonNull RadioButton bodyAvoidYesNoYes) {
    this.rootView = rootView;
    this.bodyAvoidSection = bodyAvoidSection;
    this.bodyAvoidYesNo = bodyAvoidYesNo;
    this.bodyAvoidYesNoNo = bodyAvoidYesNoNo;
    this.bodyAvoidYesNoYes = bodyAvoidYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyAvoidBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyAvoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_body_avoid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyAvoidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is itself the section view. If the layout's root is not a LinearLayout, this cast
      // throws ClassCastException before any child is looked up.
      LinearLayout bodyAvoidSection = (LinearLayout) rootView;

      // Each id is stored before its lookup, so a break leaves id naming the missing view. With
      // the group present but the No button absent, id holds R.id.bodyAvoidYesNo_No and the
      // message reports that name.
      id = R.id.bodyAvoidYesNo;
      SegmentedGroup bodyAvoidYesNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidYesNo == null) {
        break missingId;
      }

      id = R.id.bodyAvoidYesNo_No;
      RadioButton bodyAvoidYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidYesNoNo == null) {
        break missingId;
      }

      id = R.id.bodyAvoidYesNo_Yes;
      RadioButton bodyAvoidYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidYesNoYes == null) {
        break missingId;
      }

      return new SectionBodyAvoidBinding((LinearLayout) rootView, bodyAvoidSection, bodyAvoidYesNo,
          bodyAvoidYesNoNo, bodyAvoidYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_dizzy_headache layout: a LinearLayout root with a SegmentedGroup and two
 * RadioButtons. The inflate overloads inflate the layout and pass its root to bind, which casts
 * the root and then looks up the three children by ID. The binding exists only when all three are
 * found; otherwise bind throws a NullPointerException naming the first missing ID.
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

public final class SectionDizzyHeadacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both come from one cast of the root.
   */
  @NonNull
  public final LinearLayout dizzyHeadacheSection;

  @NonNull
  public final SegmentedGroup dizzyHeadacheYesNo;

  @NonNull
  public final RadioButton dizzyHeadacheYesNoNo;

  @NonNull
  public final RadioButton dizzyHeadacheYesNoYes;

  /**
   * Private, so only bind builds instances and every field is non-null.
   */
  private SectionDizzyHeadacheBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dizzyHeadacheSection, @NonNull SegmentedGroup dizzyHeadacheYesNo,
      @NonNull RadioButton dizzyHeadacheYesNoNo, @NonNull RadioButton dizzyHeadacheYesNoYes) {
    this.rootView = rootView;
    this.dizzyHeadacheSection = dizzyHeadacheSection;
    this.dizzyHeadacheYesNo = dizzyHeadacheYesNo;
    this.dizzyHeadacheYesNoNo = dizzyHeadacheYesNoNo;
    this.dizzyHeadacheYesNoYes = dizzyHeadacheYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDizzyHeadacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDizzyHeadacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, with parent still giving layout params; attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_dizzy_headache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDizzyHeadacheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any ID is checked.
      LinearLayout dizzyHeadacheSection = (LinearLayout) rootView;

      // Group first, then No, then Yes: if the group and a button are both missing, the group's ID
      // is the one reported.
      id = R.id.dizzyHeadacheYesNo;
      SegmentedGroup dizzyHeadacheYesNo = ViewBindings.findChildViewById(rootView, id);
      if (dizzyHeadacheYesNo == null) {
        break missingId;
      }

      id = R.id.dizzyHeadacheYesNo_No;
      RadioButton dizzyHeadacheYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (dizzyHeadacheYesNoNo == null) {
        break missingId;
      }

      id = R.id.dizzyHeadacheYesNo_Yes;
      RadioButton dizzyHeadacheYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (dizzyHeadacheYesNoYes == null) {
        break missingId;
      }

      return new SectionDizzyHeadacheBinding((LinearLayout) rootView, dizzyHeadacheSection,
          dizzyHeadacheYesNo, dizzyHeadacheYesNoNo, dizzyHeadacheYesNoYes);
    }
    // Reached only through a break; names the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the eat-in-secret section layout and gives typed references to its LinearLayout root, a
 * SegmentedGroup and that group's two RadioButtons. Both inflate overloads end in bind. bind
 * checks each required child before it builds the immutable holder, so a caller gets every
 * reference non-null or an exception naming the first missing id.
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

public final class SectionEatInSecretBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eatInSecretSection;

  @NonNull
  public final SegmentedGroup eatInSecretYesNo;

  @NonNull
  public final RadioButton eatInSecretYesNoNo;

  @NonNull
  public final RadioButton eatInSecretYesNoYes;

  /**
   * Private, so instances come only from bind after each argument has been checked. The two
   * RadioButtons share a type, so swapping them in the call at the end of bind would still
   * compile.
   */
  private SectionEatInSecretBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eatInSecretSection, @NonNull SegmentedGroup eatInSecretYesNo,
      @NonNull RadioButton eatInSecretYesNoNo, @NonNull RadioButton eatInSecretYesNoYes) {
    this.rootView = rootView;
    this.eatInSecretSection = eatInSecretSection;
    this.eatInSecretYesNo = eatInSecretYesNo;
    this.eatInSecretYesNoNo = eatInSecretYesNoNo;
    this.eatInSecretYesNoYes = eatInSecretYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEatInSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEatInSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params, and attaching is
    // done separately below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_eat_in_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEatInSecretBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is itself the section, so this cast throws ClassCastException when the layout's
      // top element is not a LinearLayout.
      LinearLayout eatInSecretSection = (LinearLayout) rootView;

      // id is set before each lookup, so a break leaves it naming that view. For example, a
      // missing No button exits with id equal to R.id.eatInSecretYesNo_No, and the Yes lookup
      // never runs.
      id = R.id.eatInSecretYesNo;
      SegmentedGroup eatInSecretYesNo = ViewBindings.findChildViewById(rootView, id);
      if (eatInSecretYesNo == null) {
        break missingId;
      }

      id = R.id.eatInSecretYesNo_No;
      RadioButton eatInSecretYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (eatInSecretYesNoNo == null) {
        break missingId;
      }

      id = R.id.eatInSecretYesNo_Yes;
      RadioButton eatInSecretYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (eatInSecretYesNoYes == null) {
        break missingId;
      }

      return new SectionEatInSecretBinding((LinearLayout) rootView, eatInSecretSection,
          eatInSecretYesNo, eatInSecretYesNoNo, eatInSecretYesNoYes);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

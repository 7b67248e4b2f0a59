/*
 * Binds the self-harm section layout, a LinearLayout root with a segmented yes/no control and its
 * two radio buttons, to typed final fields. The inflate overloads create the tree from
 * R.layout.section_self_harm and delegate to bind. bind checks each required child in turn and
 * throws naming the first one absent, so a returned binding always has every field set.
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

public final class SectionSelfHarmBinding implements ViewBinding {
  /**
   * Holds the same object as selfHarmSection; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selfHarmSection;

  @NonNull
  public final SegmentedGroup selfHarmYesNo;

  @NonNull
  public final RadioButton selfHarmYesNoNo;

  @NonNull
  public final RadioButton selfHarmYesNoYes;

  private SectionSelfHarmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selfHarmSection, @NonNull SegmentedGroup selfHarmYesNo,
      @NonNull RadioButton selfHarmYesNoNo, @NonNull RadioButton selfHarmYesNoYes) {
    this.rootView = rootView;
    this.selfHarmSection = selfHarmSection;
    this.selfHarmYesNo = selfHarmYesNo;
    this.selfHarmYesNoNo = selfHarmYesNoNo;
    this.selfHarmYesNoYes = selfHarmYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSelfHarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSelfHarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, but parent still shapes its layout
    // parameters; attaching then happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_self_harm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSelfHarmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the root directly, since findChildViewById only searches its descendants; a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout selfHarmSection = (LinearLayout) rootView;

      id = R.id.selfHarmYesNo;
      SegmentedGroup selfHarmYesNo = ViewBindings.findChildViewById(rootView, id);
      if (selfHarmYesNo == null) {
        break missingId;
      }

      id = R.id.selfHarmYesNo_No;
      RadioButton selfHarmYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (selfHarmYesNoNo == null) {
        break missingId;
      }

      id = R.id.selfHarmYesNo_Yes;
      RadioButton selfHarmYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (selfHarmYesNoYes == null) {
        break missingId;
      }

      return new SectionSelfHarmBinding((LinearLayout) rootView, selfHarmSection, selfHarmYesNo,
          selfHarmYesNoNo, selfHarmYesNoYes);
    }
    // Reached only through a break, with id set to the child that was not found; the resource name
    // makes the message identify it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

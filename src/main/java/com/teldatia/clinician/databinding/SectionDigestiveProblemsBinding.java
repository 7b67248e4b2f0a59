/*
 * Holds typed references to the views of the section_digestive_problems layout: a LinearLayout
 * root, a SegmentedGroup and two RadioButtons. Callers either inflate the layout, which hands the
 * new root to bind, or call bind directly on a view that is already inflated. bind looks up each
 * required child by ID and either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class SectionDigestiveProblemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: both come from the one cast of the root in bind, so there is no
   * separate inner section view.
   */
  @NonNull
  public final LinearLayout digestiveProblemsSection;

  @NonNull
  public final SegmentedGroup digestiveProblemsYesNo;

  @NonNull
  public final RadioButton digestiveProblemsYesNoNo;

  @NonNull
  public final RadioButton digestiveProblemsYesNoYes;

  /**
   * Private, so only bind can build an instance, which is why every field is non-null once a
   * binding exists.
   */
  private SectionDigestiveProblemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout digestiveProblemsSection,
      @NonNull SegmentedGroup digestiveProblemsYesNo,
      @NonNull RadioButton digestiveProblemsYesNoNo,
      @NonNull RadioButton digestiveProblemsYesNoYes) {
    this.rootView = rootView;
    this.digestiveProblemsSection = digestiveProblemsSection;
    this.digestiveProblemsYesNo = digestiveProblemsYesNo;
    this.digestiveProblemsYesNoNo = digestiveProblemsYesNoNo;
    this.digestiveProblemsYesNoYes = digestiveProblemsYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDigestiveProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDigestiveProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens through addView below,
    // while parent still supplies layout params; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_digestive_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDigestiveProblemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID check, so a root that is not a LinearLayout throws
      // ClassCastException even when children are also missing.
      LinearLayout digestiveProblemsSection = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      id = R.id.digestiveProblemsYesNo;
      SegmentedGroup digestiveProblemsYesNo = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsYesNo == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsYesNo_No;
      RadioButton digestiveProblemsYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsYesNoNo == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsYesNo_Yes;
      RadioButton digestiveProblemsYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsYesNoYes == null) {
        break missingId;
      }

      return new SectionDigestiveProblemsBinding((LinearLayout) rootView,
          digestiveProblemsSection, digestiveProblemsYesNo, digestiveProblemsYesNoNo,
          digestiveProblemsYesNoYes);
    }
    // Reached only through a break; turns the failing numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

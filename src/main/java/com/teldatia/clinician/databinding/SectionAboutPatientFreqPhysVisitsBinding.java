/*
 * Holds direct references to the views of the section_about_patient_freq_phys_visits layout, so
 * callers reach the label, the option group and its four buttons through final fields instead of
 * repeated lookups. Both inflate overloads build the tree from that layout and pass it to bind.
 * bind resolves every required child by id and throws if one is absent. bind can also wrap a tree
 * inflated elsewhere. The binding keeps no state beyond the references fixed at construction.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances come only from bind, because the constructor is private; every field is assigned once
 * and never changes.
 */
public final class SectionAboutPatientFreqPhysVisitsBinding implements ViewBinding {
  /**
   * The same LinearLayout object as aboutPatientFreqPhysVisitsSection; it stays private and is
   * exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds this group and the four buttons below independently under the root, so it never
   * checks that the buttons sit inside this group.
   */
  @NonNull
  public final SegmentedGroup aboutPatientFreqPhysVisitsOpts;

  @NonNull
  public final RadioButton aboutPatientFreqPhysVisitsOptsMonthly;

  @NonNull
  public final RadioButton aboutPatientFreqPhysVisitsOptsNever;

  @NonNull
  public final RadioButton aboutPatientFreqPhysVisitsOptsOther;

  @NonNull
  public final RadioButton aboutPatientFreqPhysVisitsOptsWeekly;

  /**
   * bind does not look this up as a child: it casts the root itself into this field, so it is the
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout aboutPatientFreqPhysVisitsSection;

  @NonNull
  public final TextView labelAboutPatientFreqPhysVisits;

  /**
   * There are no null checks here, because bind breaks out before construction whenever any lookup
   * returns null.
   */
  private SectionAboutPatientFreqPhysVisitsBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup aboutPatientFreqPhysVisitsOpts,
      @NonNull RadioButton aboutPatientFreqPhysVisitsOptsMonthly,
      @NonNull RadioButton aboutPatientFreqPhysVisitsOptsNever,
      @NonNull RadioButton aboutPatientFreqPhysVisitsOptsOther,
      @NonNull RadioButton aboutPatientFreqPhysVisitsOptsWeekly,
      @NonNull LinearLayout aboutPatientFreqPhysVisitsSection,
      @NonNull TextView labelAboutPatientFreqPhysVisits) {
    this.rootView = rootView;
    this.aboutPatientFreqPhysVisitsOpts = aboutPatientFreqPhysVisitsOpts;
    this.aboutPatientFreqPhysVisitsOptsMonthly = aboutPatientFreqPhysVisitsOptsMonthly;
    this.aboutPatientFreqPhysVisitsOptsNever = aboutPatientFreqPhysVisitsOptsNever;
    this.aboutPatientFreqPhysVisitsOptsOther = aboutPatientFreqPhysVisitsOptsOther;
    this.aboutPatientFreqPhysVisitsOptsWeekly = aboutPatientFreqPhysVisitsOptsWeekly;
    this.aboutPatientFreqPhysVisitsSection = aboutPatientFreqPhysVisitsSection;
    this.labelAboutPatientFreqPhysVisits = labelAboutPatientFreqPhysVisits;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's layout attributes get no
   * parent-specific LayoutParams; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SectionAboutPatientFreqPhysVisitsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientFreqPhysVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
    // parent, while the check below decides whether to attach.
    View root = inflater.inflate(R.layout.section_about_patient_freq_phys_visits, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding the listed ids. The lookups run in a
   * fixed order, so when several views are missing, only the first one met is reported.
   */
  @NonNull
  public static SectionAboutPatientFreqPhysVisitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.aboutPatientFreqPhysVisitsOpts;
      SegmentedGroup aboutPatientFreqPhysVisitsOpts = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsOpts == null) {
        break missingId;
      }

      id = R.id.aboutPatientFreqPhysVisitsOpts_monthly;
      RadioButton aboutPatientFreqPhysVisitsOptsMonthly = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsOptsMonthly == null) {
        break missingId;
      }

      id = R.id.aboutPatientFreqPhysVisitsOpts_never;
      RadioButton aboutPatientFreqPhysVisitsOptsNever = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsOptsNever == null) {
        break missingId;
      }

      id = R.id.aboutPatientFreqPhysVisitsOpts_other;
      RadioButton aboutPatientFreqPhysVisitsOptsOther = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsOptsOther == null) {
        break missingId;
      }

      id = R.id.aboutPatientFreqPhysVisitsOpts_weekly;
      RadioButton aboutPatientFreqPhysVisitsOptsWeekly = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsOptsWeekly == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after the five
      // lookups above have succeeded.
      LinearLayout aboutPatientFreqPhysVisitsSection = (LinearLayout) rootView;

      id = R.id.labelAboutPatientFreqPhysVisits;
      TextView labelAboutPatientFreqPhysVisits = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutPatientFreqPhysVisits == null) {
        break missingId;
      }

      return new SectionAboutPatientFreqPhysVisitsBinding((LinearLayout) rootView,
          aboutPatientFreqPhysVisitsOpts, aboutPatientFreqPhysVisitsOptsMonthly,
          aboutPatientFreqPhysVisitsOptsNever, aboutPatientFreqPhysVisitsOptsOther,
          aboutPatientFreqPhysVisitsOptsWeekly, aboutPatientFreqPhysVisitsSection,
          labelAboutPatientFreqPhysVisits);
    }
    // id still holds the value from the lookup that failed. For example, if the never button is
    // absent, the break leaves id at R.id.aboutPatientFreqPhysVisitsOpts_never, and
    // getResourceName turns it into a package:id/entry name. This local may share its spelling
    // with the block label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a partly filled binding, guarantees that every field of
    // a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_digestive_problems_detail layout, a LinearLayout root holding seven
 * CheckedTextViews for bloating, constipation, diarrhea, gas, heartburn, nausea and stomach pain.
 * Both inflate overloads end in bind, which looks the seven views up in a fixed order and passes
 * them, with the root, to the private constructor. The first view not found stops the lookups and
 * is the one named in the thrown NullPointerException, so a caller gets either a binding with
 * every reference set or no binding at all.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionDigestiveProblemsDetailBinding implements ViewBinding {
  /**
   * The inflated or supplied root that getRoot returns; it is the same object as
   * digestiveProblemsDetailSection.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven CheckedTextView fields are filled only by bind, each from its own ID; this class
   * never reads or changes their checked state.
   */
  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxBloating;

  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxConstipation;

  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxDiarrhea;

  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxGas;

  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxHeartburn;

  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxNausea;

  @NonNull
  public final CheckedTextView digestiveProblemsDetailCheckBoxStomachPain;

  /**
   * Fields and constructor parameters follow the alphabetical order of their names, which is why
   * the section view comes after the check boxes even though it refers to the root itself.
   */
  @NonNull
  public final LinearLayout digestiveProblemsDetailSection;

  /**
   * Seven parameters share the type CheckedTextView, so swapping two arguments in the call from
   * bind would still compile but would bind the wrong boxes; keep the two lists in the same order.
   */
  private SectionDigestiveProblemsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxBloating,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxConstipation,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxDiarrhea,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxGas,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxHeartburn,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxNausea,
      @NonNull CheckedTextView digestiveProblemsDetailCheckBoxStomachPain,
      @NonNull LinearLayout digestiveProblemsDetailSection) {
    this.rootView = rootView;
    this.digestiveProblemsDetailCheckBoxBloating = digestiveProblemsDetailCheckBoxBloating;
    this.digestiveProblemsDetailCheckBoxConstipation = digestiveProblemsDetailCheckBoxConstipation;
    this.digestiveProblemsDetailCheckBoxDiarrhea = digestiveProblemsDetailCheckBoxDiarrhea;
    this.digestiveProblemsDetailCheckBoxGas = digestiveProblemsDetailCheckBoxGas;
    this.digestiveProblemsDetailCheckBoxHeartburn = digestiveProblemsDetailCheckBoxHeartburn;
    this.digestiveProblemsDetailCheckBoxNausea = digestiveProblemsDetailCheckBoxNausea;
    this.digestiveProblemsDetailCheckBoxStomachPain = digestiveProblemsDetailCheckBoxStomachPain;
    this.digestiveProblemsDetailSection = digestiveProblemsDetailSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDigestiveProblemsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDigestiveProblemsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, while parent still supplies layout params;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_digestive_problems_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDigestiveProblemsDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of symptom: if both the gas and nausea boxes are absent,
      // the checks stop at gas and only gas is reported.
      id = R.id.digestiveProblemsDetailCheckBox_bloating;
      CheckedTextView digestiveProblemsDetailCheckBoxBloating = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxBloating == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailCheckBox_constipation;
      CheckedTextView digestiveProblemsDetailCheckBoxConstipation = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxConstipation == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailCheckBox_diarrhea;
      CheckedTextView digestiveProblemsDetailCheckBoxDiarrhea = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxDiarrhea == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailCheckBox_gas;
      CheckedTextView digestiveProblemsDetailCheckBoxGas = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxGas == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailCheckBox_heartburn;
      CheckedTextView digestiveProblemsDetailCheckBoxHeartburn = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxHeartburn == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailCheckBox_nausea;
      CheckedTextView digestiveProblemsDetailCheckBoxNausea = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxNausea == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailCheckBox_stomach_pain;
      CheckedTextView digestiveProblemsDetailCheckBoxStomachPain = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailCheckBoxStomachPain == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing box is reported as a
      // NullPointerException before a root of the wrong type could raise ClassCastException.
      LinearLayout digestiveProblemsDetailSection = (LinearLayout) rootView;

      return new SectionDigestiveProblemsDetailBinding((LinearLayout) rootView,
          digestiveProblemsDetailCheckBoxBloating, digestiveProblemsDetailCheckBoxConstipation,
          digestiveProblemsDetailCheckBoxDiarrhea, digestiveProblemsDetailCheckBoxGas,
          digestiveProblemsDetailCheckBoxHeartburn, digestiveProblemsDetailCheckBoxNausea,
          digestiveProblemsDetailCheckBoxStomachPain, digestiveProblemsDetailSection);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing gas box gives a message made of "Missing required view with ID: "
    // followed by that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_body_avoid_detail layout, a LinearLayout root holding four CheckedTextView
 * items. The inflate overloads build the layout and pass it to bind. bind looks up the four items
 * in order, then treats the root as the section itself and returns a holder of final references.
 * If any item is absent, it throws an exception naming that item instead.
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

public final class SectionBodyAvoidDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxAvoidedBodyInMirror;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxAvoidedTightClothes;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxOther;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout bodyAvoidDetailSection;

  private SectionBodyAvoidDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxAvoidedBodyInMirror,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxAvoidedTightClothes,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxOther,
      @NonNull LinearLayout bodyAvoidDetailSection) {
    this.rootView = rootView;
    this.bodyAvoidDetailCheckBoxAvoidedBodyInMirror = bodyAvoidDetailCheckBoxAvoidedBodyInMirror;
    this.bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers = bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers;
    this.bodyAvoidDetailCheckBoxAvoidedTightClothes = bodyAvoidDetailCheckBoxAvoidedTightClothes;
    this.bodyAvoidDetailCheckBoxOther = bodyAvoidDetailCheckBoxOther;
    this.bodyAvoidDetailSection = bodyAvoidDetailSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyAvoidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyAvoidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. The view joins the parent in the next
    // step, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.section_body_avoid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyAvoidDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return or by a break. Falling out through a break reaches
    // the throw with id still set to the id that was just searched for.
    missingId: {
      id = R.id.bodyAvoidDetailCheckBox_avoided_body_in_mirror;
      CheckedTextView bodyAvoidDetailCheckBoxAvoidedBodyInMirror = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxAvoidedBodyInMirror == null) {
        break missingId;
      }

      id = R.id.bodyAvoidDetailCheckBox_avoided_physical_contact_with_others;
      CheckedTextView bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers == null) {
        break missingId;
      }

      id = R.id.bodyAvoidDetailCheckBox_avoided_tight_clothes;
      CheckedTextView bodyAvoidDetailCheckBoxAvoidedTightClothes = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxAvoidedTightClothes == null) {
        break missingId;
      }

      // This item is looked up last. If both it and an earlier item are missing, the message names
      // the earlier one, because the first failed lookup ends the search.
      id = R.id.bodyAvoidDetailCheckBox_other;
      CheckedTextView bodyAvoidDetailCheckBoxOther = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxOther == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a LinearLayout is only detected
      // once all four items have been found.
      LinearLayout bodyAvoidDetailSection = (LinearLayout) rootView;

      return new SectionBodyAvoidDetailBinding((LinearLayout) rootView,
          bodyAvoidDetailCheckBoxAvoidedBodyInMirror,
          bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers,
          bodyAvoidDetailCheckBoxAvoidedTightClothes, bodyAvoidDetailCheckBoxOther,
          bodyAvoidDetailSection);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // The exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

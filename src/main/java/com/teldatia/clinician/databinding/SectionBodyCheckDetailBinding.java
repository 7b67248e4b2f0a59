/*
 * Binds the section_body_check_detail layout, a LinearLayout root holding five CheckedTextView
 * items. The inflate overloads build the layout and pass it to bind. bind finds the five items in
 * the same order as the fields, then uses the root as the section view and returns a holder of
 * final references. The first item it cannot find stops the search, and an exception is thrown
 * naming it.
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

public final class SectionBodyCheckDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxCheckedBodyInMirror;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxComparedBodyWithOthers;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxMeasuredBody;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxOther;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxPinchedBody;

  /**
   * Holds the same view as rootView.
   */
  @NonNull
  public final LinearLayout bodyCheckDetailSection;

  private SectionBodyCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxCheckedBodyInMirror,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxComparedBodyWithOthers,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxMeasuredBody,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxOther,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxPinchedBody,
      @NonNull LinearLayout bodyCheckDetailSection) {
    this.rootView = rootView;
    this.bodyCheckDetailCheckBoxCheckedBodyInMirror = bodyCheckDetailCheckBoxCheckedBodyInMirror;
    this.bodyCheckDetailCheckBoxComparedBodyWithOthers = bodyCheckDetailCheckBoxComparedBodyWithOthers;
    this.bodyCheckDetailCheckBoxMeasuredBody = bodyCheckDetailCheckBoxMeasuredBody;
    this.bodyCheckDetailCheckBoxOther = bodyCheckDetailCheckBoxOther;
    this.bodyCheckDetailCheckBoxPinchedBody = bodyCheckDetailCheckBoxPinchedBody;
    this.bodyCheckDetailSection = bodyCheckDetailSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_body_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyCheckDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every path out of this block either returns a complete binding or breaks to the throw below
    // with id set to the view that could not be found.
    missingId: {
      id = R.id.bodyCheckDetailCheckBox_checked_body_in_mirror;
      CheckedTextView bodyCheckDetailCheckBoxCheckedBodyInMirror = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxCheckedBodyInMirror == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_compared_body_with_others;
      CheckedTextView bodyCheckDetailCheckBoxComparedBodyWithOthers = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxComparedBodyWithOthers == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_measured_body;
      CheckedTextView bodyCheckDetailCheckBoxMeasuredBody = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxMeasuredBody == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_other;
      CheckedTextView bodyCheckDetailCheckBoxOther = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxOther == null) {
        break missingId;
      }

      // Lookups follow the field order here, with this item last. If only this item is missing,
      // the four before it succeed and id is left holding
      // R.id.bodyCheckDetailCheckBox_pinched_body.
      id = R.id.bodyCheckDetailCheckBox_pinched_body;
      CheckedTextView bodyCheckDetailCheckBoxPinchedBody = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxPinchedBody == null) {
        break missingId;
      }

      // The cast is reached only after all five items are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout bodyCheckDetailSection = (LinearLayout) rootView;

      return new SectionBodyCheckDetailBinding((LinearLayout) rootView,
          bodyCheckDetailCheckBoxCheckedBodyInMirror, bodyCheckDetailCheckBoxComparedBodyWithOthers,
          bodyCheckDetailCheckBoxMeasuredBody, bodyCheckDetailCheckBoxOther,
          bodyCheckDetailCheckBoxPinchedBody, bodyCheckDetailSection);
    }
    // The message carries the id's resource name, in package:type/entry form, rather than its
    // number. The NullPointerException type marks a missing required view, not a dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

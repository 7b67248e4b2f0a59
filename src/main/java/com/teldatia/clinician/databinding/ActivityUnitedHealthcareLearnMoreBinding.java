/*
 * Holds typed references to a button and a text view inside a layout whose root is a
 * RelativeLayout. Callers either inflate the layout through inflate, which then hands the new root
 * to bind, or pass an existing view tree straight to bind. bind looks up each required child in
 * turn and fails with the resource name of the first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityUnitedHealthcareLearnMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView topPara;

  private ActivityUnitedHealthcareLearnMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull TextView topPara) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.topPara = topPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareLearnMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false holds off
    // attaching; the root is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_united_healthcare_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was
    // absent; e.g. if doneButton is found but topPara is not, id is R.id.topPara and the message
    // names topPara.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityUnitedHealthcareLearnMoreBinding((RelativeLayout) rootView, doneButton,
          topPara);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the section_arfid_distress_scale layout: two TextViews and a
 * Segmented1To10Scale under a LinearLayout root. inflate builds the tree from that layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves the three child ids in
 * order and throws an exception naming the first one that is absent. The field names are
 * camel-case forms of the snake-case ids looked up in bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.Segmented1To10Scale;

/**
 * Created only by bind; all of its references are final.
 */
public final class SectionArfidDistressScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distressHighValue;

  @NonNull
  public final TextView distressLowValue;

  /**
   * Typed as the project's own view class; the lookup in bind assigns it without an explicit cast.
   */
  @NonNull
  public final Segmented1To10Scale distressScale;

  private SectionArfidDistressScaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distressHighValue, @NonNull TextView distressLowValue,
      @NonNull Segmented1To10Scale distressScale) {
    this.rootView = rootView;
    this.distressHighValue = distressHighValue;
    this.distressLowValue = distressLowValue;
    this.distressScale = distressScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidDistressScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidDistressScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_arfid_distress_scale, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidDistressScaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The high-value label is checked first and wins the error message when several views are
      // missing.
      id = R.id.distress_high_value;
      TextView distressHighValue = ViewBindings.findChildViewById(rootView, id);
      if (distressHighValue == null) {
        break missingId;
      }

      id = R.id.distress_low_value;
      TextView distressLowValue = ViewBindings.findChildViewById(rootView, id);
      if (distressLowValue == null) {
        break missingId;
      }

      id = R.id.distress_scale;
      // findChildViewById's result is cast to the variable's type at this assignment, so a view
      // with this id of another class throws ClassCastException rather than returning null.
      Segmented1To10Scale distressScale = ViewBindings.findChildViewById(rootView, id);
      if (distressScale == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have succeeded.
      return new SectionArfidDistressScaleBinding((LinearLayout) rootView, distressHighValue,
          distressLowValue, distressScale);
    }
    // For example, if distress_low_value is the first id not found, id still holds it, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

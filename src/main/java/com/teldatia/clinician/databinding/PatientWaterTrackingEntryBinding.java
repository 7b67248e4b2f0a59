/*
 * Wraps the water-tracking entry layout in an object with typed references to its two text labels,
 * its goal text and its progress image. Both inflate overloads load the layout and pass its root
 * to bind. bind finds each child once by ID and keeps it in a final field, so callers read the
 * fields instead of searching the tree again.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PatientWaterTrackingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView otherFluids;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView progressGoal;

  @NonNull
  public final ImageView progressImage;

  private PatientWaterTrackingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView otherFluids, @NonNull TextView otherTitle, @NonNull TextView progressGoal,
      @NonNull ImageView progressImage) {
    this.rootView = rootView;
    this.otherFluids = otherFluids;
    this.otherTitle = otherTitle;
    this.progressGoal = progressGoal;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientWaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientWaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and is not attached here, so attachToParent alone
    // decides attachment. If attachToParent is true, the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.patient_water_tracking_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientWaterTrackingEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // missing view: if other_title is absent, id holds R.id.other_title and progress_goal is never
    // searched.
    missingId: {
      id = R.id.other_fluids;
      TextView otherFluids = ViewBindings.findChildViewById(rootView, id);
      if (otherFluids == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.progress_goal;
      TextView progressGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressGoal == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      return new PatientWaterTrackingEntryBinding((LinearLayout) rootView, otherFluids, otherTitle,
          progressGoal, progressImage);
    }
    // Turns the numeric ID into its resource name, so the error names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

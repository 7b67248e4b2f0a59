/*
 * Holds the four views of the water_tracking_entry layout: two text views for other fluids, a
 * progress goal text and a progress image. inflate builds the tree, adds it to parent only when
 * asked, and hands the root to bind. bind checks each id in turn and either returns a new instance
 * holding all four views or throws with the name of the missing id.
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

public final class WaterTrackingEntryBinding implements ViewBinding {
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

  private WaterTrackingEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView otherFluids,
      @NonNull TextView otherTitle, @NonNull TextView progressGoal,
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
  public static WaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.water_tracking_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterTrackingEntryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The lookups run in the order other_fluids, other_title, progress_goal, progress_image. The
    // first null breaks out of this block with id still holding that lookup's id.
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WaterTrackingEntryBinding((LinearLayout) rootView, otherFluids, otherTitle,
          progressGoal, progressImage);
    }
    // getResourceName gives the package:type/entry form. If progress_goal alone is absent, the
    // message ends with that full name for the progress_goal id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

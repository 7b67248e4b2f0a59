/*
 * Wraps the fluid_desc text view of the water_log_item layout, whose root must be a LinearLayout.
 * Either inflate overload builds the view tree and hands its root to bind, which finds the text
 * view and keeps both references.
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

public final class WaterLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fluidDesc;

  private WaterLogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fluidDesc) {
    this.rootView = rootView;
    this.fluidDesc = fluidDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root's own layout attributes get no parent to
    // produce layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.water_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterLogItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.fluid_desc;
      TextView fluidDesc = ViewBindings.findChildViewById(rootView, id);
      if (fluidDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WaterLogItemBinding((LinearLayout) rootView, fluidDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the energetic section layout and exposes its LinearLayout root and the SeekBar inside it.
 * Both inflate overloads pass the inflated view to bind. bind throws an exception naming the
 * slider's id if the slider is absent, so a returned binding always holds both references.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionEnergeticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout energeticSection;

  @NonNull
  public final SeekBar energeticSlider;

  private SectionEnergeticBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout energeticSection, @NonNull SeekBar energeticSlider) {
    this.rootView = rootView;
    this.energeticSection = energeticSection;
    this.energeticSlider = energeticSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEnergeticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEnergeticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and attaching happens below. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.section_energetic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEnergeticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout energeticSection = (LinearLayout) rootView;

      id = R.id.energeticSlider;
      SeekBar energeticSlider = ViewBindings.findChildViewById(rootView, id);
      if (energeticSlider == null) {
        break missingId;
      }

      return new SectionEnergeticBinding((LinearLayout) rootView, energeticSection,
          energeticSlider);
    }
    // Only the slider check breaks out, so id here is always R.id.energeticSlider, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

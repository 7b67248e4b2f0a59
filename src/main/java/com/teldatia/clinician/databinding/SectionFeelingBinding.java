/*
 * Wraps the feeling section layout and exposes its LinearLayout root and a SeekBar. Both inflate
 * overloads delegate to bind. bind either returns a holder with both references set or throws,
 * naming the slider's id, when the slider is absent.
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

public final class SectionFeelingBinding implements ViewBinding {
  /**
   * Same object as feelingSection. getRoot returns it so the caller can insert the section into
   * its own layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feelingSection;

  @NonNull
  public final SeekBar feelingSlider;

  private SectionFeelingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feelingSection, @NonNull SeekBar feelingSlider) {
    this.rootView = rootView;
    this.feelingSection = feelingSection;
    this.feelingSlider = feelingSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. With attachToParent true, the explicit
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.section_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFeelingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a LinearLayout; this happens before
      // the slider lookup.
      LinearLayout feelingSection = (LinearLayout) rootView;

      id = R.id.feelingSlider;
      SeekBar feelingSlider = ViewBindings.findChildViewById(rootView, id);
      if (feelingSlider == null) {
        break missingId;
      }

      return new SectionFeelingBinding((LinearLayout) rootView, feelingSection, feelingSlider);
    }
    // The single check means id here is always R.id.feelingSlider, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

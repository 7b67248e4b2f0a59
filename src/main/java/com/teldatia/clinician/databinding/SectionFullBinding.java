/*
 * Gives typed access to the section_full layout, whose LinearLayout root holds one required
 * SeekBar. The inflate overloads create the layout and pass its root to bind, which finds the
 * slider, casts the root and creates the binding. A missing slider ends in a NullPointerException
 * naming its resource.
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

public final class SectionFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar fullNowSlider;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout fullSection;

  private SectionFullBinding(@NonNull LinearLayout rootView, @NonNull SeekBar fullNowSlider,
      @NonNull LinearLayout fullSection) {
    this.rootView = rootView;
    this.fullNowSlider = fullNowSlider;
    this.fullSection = fullSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.section_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFullBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.fullNowSlider;
      SeekBar fullNowSlider = ViewBindings.findChildViewById(rootView, id);
      if (fullNowSlider == null) {
        break missingId;
      }

      // The cast follows the slider lookup, so a missing slider is reported before a root that is
      // not a LinearLayout would throw ClassCastException.
      LinearLayout fullSection = (LinearLayout) rootView;

      return new SectionFullBinding((LinearLayout) rootView, fullNowSlider, fullSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

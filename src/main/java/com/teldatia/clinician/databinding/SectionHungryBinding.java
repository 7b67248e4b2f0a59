/*
 * Binds the section_hungry layout to a SeekBar, a header TextView and the root LinearLayout, which
 * is also exposed as hungrySection. inflate creates the views and delegates to bind. bind checks
 * the slider first, then the header, and throws a NullPointerException naming the first one that
 * is absent. A returned binding therefore never holds null views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionHungryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar hungryBeforeMealSlider;

  @NonNull
  public final TextView hungryHeader;

  /**
   * The same object as rootView and getRoot, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout hungrySection;

  private SectionHungryBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar hungryBeforeMealSlider, @NonNull TextView hungryHeader,
      @NonNull LinearLayout hungrySection) {
    this.rootView = rootView;
    this.hungryBeforeMealSlider = hungryBeforeMealSlider;
    this.hungryHeader = hungryHeader;
    this.hungrySection = hungrySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHungryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHungryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here; it must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.section_hungry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHungryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.hungryBeforeMealSlider;
      SeekBar hungryBeforeMealSlider = ViewBindings.findChildViewById(rootView, id);
      if (hungryBeforeMealSlider == null) {
        break missingId;
      }

      id = R.id.hungryHeader;
      TextView hungryHeader = ViewBindings.findChildViewById(rootView, id);
      if (hungryHeader == null) {
        break missingId;
      }

      // The root is not searched for; it is cast directly, which throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout hungrySection = (LinearLayout) rootView;

      return new SectionHungryBinding((LinearLayout) rootView, hungryBeforeMealSlider, hungryHeader,
          hungrySection);
    }
    // If both children are missing, the break happens at the slider check, so id is
    // R.id.hungryBeforeMealSlider and the header is never looked up; the message carries the full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

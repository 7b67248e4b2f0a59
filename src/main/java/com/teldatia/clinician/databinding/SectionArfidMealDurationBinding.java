/*
 * Binds the section_arfid_meal_duration layout, which holds two image buttons and a text view, to
 * typed fields. inflate builds the tree and passes it to bind. bind resolves the three ids in a
 * fixed order and builds the object only when all are present. Callers use the fields to wire
 * click handlers and update the text.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionArfidMealDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addTimeButton;

  @NonNull
  public final ImageButton subTimeButton;

  @NonNull
  public final TextView timeCompletedText;

  private SectionArfidMealDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addTimeButton, @NonNull ImageButton subTimeButton,
      @NonNull TextView timeCompletedText) {
    this.rootView = rootView;
    this.addTimeButton = addTimeButton;
    this.subTimeButton = subTimeButton;
    this.timeCompletedText = timeCompletedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidMealDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidMealDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached, so the section root is what bind
    // receives. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.section_arfid_meal_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidMealDurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss, so order decides which id is reported. If addTimeButton is
      // found but subTimeButton is not, id equals R.id.subTimeButton at the break and
      // timeCompletedText is never checked.
      id = R.id.addTimeButton;
      ImageButton addTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimeButton == null) {
        break missingId;
      }

      id = R.id.subTimeButton;
      ImageButton subTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (subTimeButton == null) {
        break missingId;
      }

      id = R.id.timeCompletedText;
      TextView timeCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (timeCompletedText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of the layout, otherwise ClassCastException.
      return new SectionArfidMealDurationBinding((LinearLayout) rootView, addTimeButton,
          subTimeButton, timeCompletedText);
    }
    // id names whichever of the three lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the loneliness section: a checkbox, a seek bar scale and the layout box
 * that holds the scale. Either inflate overload builds the layout and defers to bind, which
 * resolves each child by ID in a fixed order and fails with the first missing one. The root
 * LinearLayout is stored both as rootView and as lonelySection.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionLonelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lonelyCheckbox;

  @NonNull
  public final SeekBar lonelyScale;

  @NonNull
  public final LinearLayout lonelyScaleBox;

  @NonNull
  public final LinearLayout lonelySection;

  private SectionLonelyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lonelyCheckbox,
      @NonNull SeekBar lonelyScale, @NonNull LinearLayout lonelyScaleBox,
      @NonNull LinearLayout lonelySection) {
    this.rootView = rootView;
    this.lonelyCheckbox = lonelyCheckbox;
    this.lonelyScale = lonelyScale;
    this.lonelyScaleBox = lonelyScaleBox;
    this.lonelySection = lonelySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLonelyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLonelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view joins it through addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_lonely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLonelyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, which the code after the block turns into the
    // error message.
    missingId: {
      id = R.id.lonelyCheckbox;
      CheckBox lonelyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lonelyCheckbox == null) {
        break missingId;
      }

      id = R.id.lonelyScale;
      SeekBar lonelyScale = ViewBindings.findChildViewById(rootView, id);
      if (lonelyScale == null) {
        break missingId;
      }

      id = R.id.lonelyScaleBox;
      LinearLayout lonelyScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (lonelyScaleBox == null) {
        break missingId;
      }

      // No lookup for the section: it is the root itself, which findChildViewById would not find
      // among descendants.
      LinearLayout lonelySection = (LinearLayout) rootView;

      return new SectionLonelyBinding((LinearLayout) rootView, lonelyCheckbox, lonelyScale,
          lonelyScaleBox, lonelySection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

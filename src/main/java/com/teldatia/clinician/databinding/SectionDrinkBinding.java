/*
 * Binds the section_drink layout: a LinearLayout root with an EditText named drinkNumGlasses, a
 * SegmentedGroup and two RadioButtons. Both inflate overloads end in bind, which looks up the four
 * children by ID, casting the root after the EditText. bind returns a binding with every field
 * set, or throws a NullPointerException naming the first ID not found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionDrinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only held as a reference; this class does no parsing or checking of what is typed into it.
   */
  @NonNull
  public final EditText drinkNumGlasses;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout drinkSection;

  @NonNull
  public final SegmentedGroup drinkYesNo;

  @NonNull
  public final RadioButton drinkYesNoNo;

  @NonNull
  public final RadioButton drinkYesNoYes;

  /**
   * Private, so instances come only from bind and no field is null.
   */
  private SectionDrinkBinding(@NonNull LinearLayout rootView, @NonNull EditText drinkNumGlasses,
      @NonNull LinearLayout drinkSection, @NonNull SegmentedGroup drinkYesNo,
      @NonNull RadioButton drinkYesNoNo, @NonNull RadioButton drinkYesNoYes) {
    this.rootView = rootView;
    this.drinkNumGlasses = drinkNumGlasses;
    this.drinkSection = drinkSection;
    this.drinkYesNo = drinkYesNo;
    this.drinkYesNoNo = drinkYesNoNo;
    this.drinkYesNoYes = drinkYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, and attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_drink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDrinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText is checked first, so when it and a yes/no button are both missing the message
      // names drinkNumGlasses.
      id = R.id.drinkNumGlasses;
      EditText drinkNumGlasses = ViewBindings.findChildViewById(rootView, id);
      if (drinkNumGlasses == null) {
        break missingId;
      }

      // Cast runs only after the EditText is found; a root that is not a LinearLayout then throws
      // ClassCastException.
      LinearLayout drinkSection = (LinearLayout) rootView;

      id = R.id.drinkYesNo;
      SegmentedGroup drinkYesNo = ViewBindings.findChildViewById(rootView, id);
      if (drinkYesNo == null) {
        break missingId;
      }

      id = R.id.drinkYesNo_No;
      RadioButton drinkYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (drinkYesNoNo == null) {
        break missingId;
      }

      id = R.id.drinkYesNo_Yes;
      RadioButton drinkYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (drinkYesNoYes == null) {
        break missingId;
      }

      return new SectionDrinkBinding((LinearLayout) rootView, drinkNumGlasses, drinkSection,
          drinkYesNo, drinkYesNoNo, drinkYesNoYes);
    }
    // Reached only through a break; turns the ID left in id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

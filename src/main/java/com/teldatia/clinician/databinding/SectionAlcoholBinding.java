/*
 * Holds references to the views of the section_alcohol layout: an EditText, a SegmentedGroup with
 * two RadioButtons, and the LinearLayout root. inflate builds the tree from that layout,
 * optionally adds it to a parent, and passes it to bind. bind resolves the four child ids in a
 * fixed order and throws on the first one that is absent.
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

/**
 * Instances exist only through bind; once constructed, every reference is final and non-null.
 */
public final class SectionAlcoholBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText alcoholNumDrinks;

  /**
   * The same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout alcoholSection;

  /**
   * bind finds this group and both buttons separately under the root, so it does not verify that
   * the buttons belong to this group.
   */
  @NonNull
  public final SegmentedGroup alcoholYesNo;

  @NonNull
  public final RadioButton alcoholYesNoNo;

  @NonNull
  public final RadioButton alcoholYesNoYes;

  private SectionAlcoholBinding(@NonNull LinearLayout rootView,
      @NonNull EditText alcoholNumDrinks, @NonNull LinearLayout alcoholSection,
      @NonNull SegmentedGroup alcoholYesNo, @NonNull RadioButton alcoholYesNoNo,
      @NonNull RadioButton alcoholYesNoYes) {
    this.rootView = rootView;
    this.alcoholNumDrinks = alcoholNumDrinks;
    this.alcoholSection = alcoholSection;
    this.alcoholYesNo = alcoholYesNo;
    this.alcoholYesNoNo = alcoholYesNoNo;
    this.alcoholYesNoYes = alcoholYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAlcoholBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAlcoholBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_alcohol, parent, false);
    // parent must be non-null when attachToParent is true; otherwise this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAlcoholBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The EditText is checked first, so if it is missing it is the one reported, even when other
      // views are missing too.
      id = R.id.alcoholNumDrinks;
      EditText alcoholNumDrinks = ViewBindings.findChildViewById(rootView, id);
      if (alcoholNumDrinks == null) {
        break missingId;
      }

      // This runs after the alcoholNumDrinks lookup, so a root of the wrong type surfaces as
      // ClassCastException only once that view has been found.
      LinearLayout alcoholSection = (LinearLayout) rootView;

      id = R.id.alcoholYesNo;
      SegmentedGroup alcoholYesNo = ViewBindings.findChildViewById(rootView, id);
      if (alcoholYesNo == null) {
        break missingId;
      }

      id = R.id.alcoholYesNo_No;
      RadioButton alcoholYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (alcoholYesNoNo == null) {
        break missingId;
      }

      id = R.id.alcoholYesNo_Yes;
      RadioButton alcoholYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (alcoholYesNoYes == null) {
        break missingId;
      }

      return new SectionAlcoholBinding((LinearLayout) rootView, alcoholNumDrinks, alcoholSection,
          alcoholYesNo, alcoholYesNoNo, alcoholYesNoYes);
    }
    // Example: a tree that lacks the Yes button leaves id at R.id.alcoholYesNo_Yes, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_drink_consumption layout: a LinearLayout root with a SegmentedGroup and three
 * RadioButtons named adequate, excessive and inadequate. The inflate overloads inflate the layout
 * and hand its root to bind, which looks up the four children by ID and casts the root last. A
 * binding is returned only when every child is found; otherwise bind throws a NullPointerException
 * naming the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionDrinkConsumptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are ordered alphabetically by name, so the three buttons run adequate, excessive,
   * inadequate rather than from low to high.
   */
  @NonNull
  public final SegmentedGroup drinkConsumptionOpts;

  @NonNull
  public final RadioButton drinkConsumptionOptsAdequate;

  @NonNull
  public final RadioButton drinkConsumptionOptsExcessive;

  @NonNull
  public final RadioButton drinkConsumptionOptsInadequate;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final LinearLayout drinkConsumptionSection;

  /**
   * Three parameters share the type RadioButton, so swapping two in the call from bind would
   * compile but bind the wrong options; keep both lists in the same order.
   */
  private SectionDrinkConsumptionBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup drinkConsumptionOpts,
      @NonNull RadioButton drinkConsumptionOptsAdequate,
      @NonNull RadioButton drinkConsumptionOptsExcessive,
      @NonNull RadioButton drinkConsumptionOptsInadequate,
      @NonNull LinearLayout drinkConsumptionSection) {
    this.rootView = rootView;
    this.drinkConsumptionOpts = drinkConsumptionOpts;
    this.drinkConsumptionOptsAdequate = drinkConsumptionOptsAdequate;
    this.drinkConsumptionOptsExcessive = drinkConsumptionOptsExcessive;
    this.drinkConsumptionOptsInadequate = drinkConsumptionOptsInadequate;
    this.drinkConsumptionSection = drinkConsumptionSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDrinkConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDrinkConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, while parent supplies layout params; attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_drink_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDrinkConsumptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is group, adequate, excessive, inadequate: with both excessive and inadequate
      // missing, only excessive is reported.
      id = R.id.drinkConsumptionOpts;
      SegmentedGroup drinkConsumptionOpts = ViewBindings.findChildViewById(rootView, id);
      if (drinkConsumptionOpts == null) {
        break missingId;
      }

      id = R.id.drinkConsumptionOpts_adequate;
      RadioButton drinkConsumptionOptsAdequate = ViewBindings.findChildViewById(rootView, id);
      if (drinkConsumptionOptsAdequate == null) {
        break missingId;
      }

      id = R.id.drinkConsumptionOpts_excessive;
      RadioButton drinkConsumptionOptsExcessive = ViewBindings.findChildViewById(rootView, id);
      if (drinkConsumptionOptsExcessive == null) {
        break missingId;
      }

      id = R.id.drinkConsumptionOpts_inadequate;
      RadioButton drinkConsumptionOptsInadequate = ViewBindings.findChildViewById(rootView, id);
      if (drinkConsumptionOptsInadequate == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported before a wrong root
      // type could throw ClassCastException.
      LinearLayout drinkConsumptionSection = (LinearLayout) rootView;

      return new SectionDrinkConsumptionBinding((LinearLayout) rootView, drinkConsumptionOpts,
          drinkConsumptionOptsAdequate, drinkConsumptionOptsExcessive,
          drinkConsumptionOptsInadequate, drinkConsumptionSection);
    }
    // Reached only through a break; converts the ID left in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

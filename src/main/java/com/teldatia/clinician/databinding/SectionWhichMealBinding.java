/*
 * Binds the meal-choice section layout, a LinearLayout root holding one radio group and seven
 * radio buttons, to typed fields. Both inflate methods end in bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up each required child once and in a fixed order, then
 * stores it in a final field so later code reads the views instead of searching the tree. If any
 * child is absent, bind throws before a binding object exists, so every field of a returned
 * binding is non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionWhichMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup whichMealOpts;

  @NonNull
  public final RadioButton whichMealOptsAfternoonTea;

  @NonNull
  public final RadioButton whichMealOptsDinner;

  @NonNull
  public final RadioButton whichMealOptsLunch;

  @NonNull
  public final RadioButton whichMealOptsMidMorning;

  @NonNull
  public final RadioButton whichMealOptsMorning;

  @NonNull
  public final RadioButton whichMealOptsSnack;

  @NonNull
  public final RadioButton whichMealOptsSupper;

  /**
   * Holds the same object as rootView, because bind casts the layout root once for each of the two
   * fields.
   */
  @NonNull
  public final LinearLayout whichMealSection;

  private SectionWhichMealBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup whichMealOpts,
      @NonNull RadioButton whichMealOptsAfternoonTea, @NonNull RadioButton whichMealOptsDinner,
      @NonNull RadioButton whichMealOptsLunch, @NonNull RadioButton whichMealOptsMidMorning,
      @NonNull RadioButton whichMealOptsMorning, @NonNull RadioButton whichMealOptsSnack,
      @NonNull RadioButton whichMealOptsSupper, @NonNull LinearLayout whichMealSection) {
    this.rootView = rootView;
    this.whichMealOpts = whichMealOpts;
    this.whichMealOptsAfternoonTea = whichMealOptsAfternoonTea;
    this.whichMealOptsDinner = whichMealOptsDinner;
    this.whichMealOptsLunch = whichMealOptsLunch;
    this.whichMealOptsMidMorning = whichMealOptsMidMorning;
    this.whichMealOptsMorning = whichMealOptsMorning;
    this.whichMealOptsSnack = whichMealOptsSnack;
    this.whichMealOptsSupper = whichMealOptsSupper;
    this.whichMealSection = whichMealSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhichMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent and
    // stays detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhichMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; adding happens just below, and only on request. With attachToParent
    // true and a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_which_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhichMealBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block while id still holds that view's id, so the code
    // after the block knows which view was missing. For example, if whichMealOpts_Lunch is absent,
    // the group, AfternoonTea and Dinner lookups succeed, id is set to the Lunch id, and the break
    // skips the last four lookups.
    missingId: {
      id = R.id.whichMealOpts;
      RadioGroup whichMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOpts == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_AfternoonTea;
      RadioButton whichMealOptsAfternoonTea = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsAfternoonTea == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_Dinner;
      RadioButton whichMealOptsDinner = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsDinner == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_Lunch;
      RadioButton whichMealOptsLunch = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsLunch == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_MidMorning;
      RadioButton whichMealOptsMidMorning = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsMidMorning == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_Morning;
      RadioButton whichMealOptsMorning = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsMorning == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_Snack;
      RadioButton whichMealOptsSnack = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsSnack == null) {
        break missingId;
      }

      id = R.id.whichMealOpts_Supper;
      RadioButton whichMealOptsSupper = ViewBindings.findChildViewById(rootView, id);
      if (whichMealOptsSupper == null) {
        break missingId;
      }

      // Runs only after all eight children were found, so a root that is not a LinearLayout fails
      // here with a ClassCastException rather than the missing-view error.
      LinearLayout whichMealSection = (LinearLayout) rootView;

      // All seven buttons share one type, so the compiler would not catch two of them swapped; the
      // argument order must match the constructor's parameter order.
      return new SectionWhichMealBinding((LinearLayout) rootView, whichMealOpts,
          whichMealOptsAfternoonTea, whichMealOptsDinner, whichMealOptsLunch,
          whichMealOptsMidMorning, whichMealOptsMorning, whichMealOptsSnack, whichMealOptsSupper,
          whichMealSection);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the edit_meal_plan_exchanges layout, so callers reach its
 * buttons, containers and six segmented option groups through fields instead of repeated id
 * lookups. Control enters through one of the inflate overloads or straight through bind. inflate
 * builds the view tree and hands its root to bind, which looks up each required id in a fixed
 * order and only then calls the private constructor. Every field is final and set once. A layout
 * missing any required id raises an exception instead of producing a partly filled binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements ViewBinding so the root is available through getRoot(). An instance only exists after
 * bind has found all 55 child views, so none of the fields below is null once construction
 * returns.
 */
public final class EditMealPlanExchangesBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot(). It is the same object handed to
   * bind, already cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.deleteButton. This class only stores the reference and sets no listener or state
   * on it.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final Button doneButton;

  /**
   * The group and each of its seven buttons are looked up independently by id. bind therefore
   * never checks that those buttons are actually children of this group.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsCarbohydrates;

  /**
   * The digit suffix on these fields mirrors the _0 to _6 suffix of the resource id; for example,
   * exchangeOptsCarbohydrates3 comes from R.id.exchangeOptsCarbohydrates_3. The same pattern
   * repeats for the five other groups.
   */
  @NonNull
  public final RadioButton exchangeOptsCarbohydrates0;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates1;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates2;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates3;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates4;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates5;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates6;

  /**
   * Same shape as the carbohydrate group: one container plus seven independently looked-up buttons
   * numbered 0 to 6.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsDairy;

  @NonNull
  public final RadioButton exchangeOptsDairy0;

  @NonNull
  public final RadioButton exchangeOptsDairy1;

  @NonNull
  public final RadioButton exchangeOptsDairy2;

  @NonNull
  public final RadioButton exchangeOptsDairy3;

  @NonNull
  public final RadioButton exchangeOptsDairy4;

  @NonNull
  public final RadioButton exchangeOptsDairy5;

  @NonNull
  public final RadioButton exchangeOptsDairy6;

  /**
   * Same eight-view pattern as the groups above, with ids exchangeOptsFats and exchangeOptsFats_0
   * through _6.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsFats;

  @NonNull
  public final RadioButton exchangeOptsFats0;

  @NonNull
  public final RadioButton exchangeOptsFats1;

  @NonNull
  public final RadioButton exchangeOptsFats2;

  @NonNull
  public final RadioButton exchangeOptsFats3;

  @NonNull
  public final RadioButton exchangeOptsFats4;

  @NonNull
  public final RadioButton exchangeOptsFats5;

  @NonNull
  public final RadioButton exchangeOptsFats6;

  /**
   * Same eight-view pattern, with ids exchangeOptsFruits and exchangeOptsFruits_0 through _6.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsFruits;

  @NonNull
  public final RadioButton exchangeOptsFruits0;

  @NonNull
  public final RadioButton exchangeOptsFruits1;

  @NonNull
  public final RadioButton exchangeOptsFruits2;

  @NonNull
  public final RadioButton exchangeOptsFruits3;

  @NonNull
  public final RadioButton exchangeOptsFruits4;

  @NonNull
  public final RadioButton exchangeOptsFruits5;

  @NonNull
  public final RadioButton exchangeOptsFruits6;

  /**
   * Same eight-view pattern; the field names drop the underscore from ids such as
   * exchangeOptsLeanMeat_4.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsLeanMeat;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat0;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat1;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat2;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat3;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat4;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat5;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat6;

  /**
   * Last of the six option groups; its seven buttons are also the last radio buttons that bind
   * looks up.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsVeg;

  @NonNull
  public final RadioButton exchangeOptsVeg0;

  @NonNull
  public final RadioButton exchangeOptsVeg1;

  @NonNull
  public final RadioButton exchangeOptsVeg2;

  @NonNull
  public final RadioButton exchangeOptsVeg3;

  @NonNull
  public final RadioButton exchangeOptsVeg4;

  @NonNull
  public final RadioButton exchangeOptsVeg5;

  @NonNull
  public final RadioButton exchangeOptsVeg6;

  /**
   * The final plain view lookup in bind; only the three included layouts are searched after it.
   */
  @NonNull
  public final LinearLayout navBar;

  /**
   * A nested binding instead of a raw view: bind finds the include root by R.id.patient_bar_layout
   * and passes it to PatientBarBinding.bind, so that layout's own children are reached through
   * this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Built the same way from the view with id R.id.throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built the same way from the view with id R.id.toolbar_layout; it is the last lookup bind
   * performs.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, after every lookup has succeeded. The argument list at the end of bind
   * must match this parameter order exactly, because many neighbouring parameters share a type and
   * a swapped pair would still compile.
   */
  private EditMealPlanExchangesBinding(@NonNull FrameLayout rootView, @NonNull Button deleteButton,
      @NonNull LinearLayout detailContainer, @NonNull Button doneButton,
      @NonNull SegmentedGroup exchangeOptsCarbohydrates,
      @NonNull RadioButton exchangeOptsCarbohydrates0,
      @NonNull RadioButton exchangeOptsCarbohydrates1,
      @NonNull RadioButton exchangeOptsCarbohydrates2,
      @NonNull RadioButton exchangeOptsCarbohydrates3,
      @NonNull RadioButton exchangeOptsCarbohydrates4,
      @NonNull RadioButton exchangeOptsCarbohydrates5,
      @NonNull RadioButton exchangeOptsCarbohydrates6, @NonNull SegmentedGroup exchangeOptsDairy,
      @NonNull RadioButton exchangeOptsDairy0, @NonNull RadioButton exchangeOptsDairy1,
      @NonNull RadioButton exchangeOptsDairy2, @NonNull RadioButton exchangeOptsDairy3,
      @NonNull RadioButton exchangeOptsDairy4, @NonNull RadioButton exchangeOptsDairy5,
      @NonNull RadioButton exchangeOptsDairy6, @NonNull SegmentedGroup exchangeOptsFats,
      @NonNull RadioButton exchangeOptsFats0, @NonNull RadioButton exchangeOptsFats1,
      @NonNull RadioButton exchangeOptsFats2, @NonNull RadioButton exchangeOptsFats3,
      @NonNull RadioButton exchangeOptsFats4, @NonNull RadioButton exchangeOptsFats5,
      @NonNull RadioButton exchangeOptsFats6, @NonNull SegmentedGroup exchangeOptsFruits,
      @NonNull RadioButton exchangeOptsFruits0, @NonNull RadioButton exchangeOptsFruits1,
      @NonNull RadioButton exchangeOptsFruits2, @NonNull RadioButton exchangeOptsFruits3,
      @NonNull RadioButton exchangeOptsFruits4, @NonNull RadioButton exchangeOptsFruits5,
      @NonNull RadioButton exchangeOptsFruits6, @NonNull SegmentedGroup exchangeOptsLeanMeat,
      @NonNull RadioButton exchangeOptsLeanMeat0, @NonNull RadioButton exchangeOptsLeanMeat1,
      @NonNull RadioButton exchangeOptsLeanMeat2, @NonNull RadioButton exchangeOptsLeanMeat3,
      @NonNull RadioButton exchangeOptsLeanMeat4, @NonNull RadioButton exchangeOptsLeanMeat5,
      @NonNull RadioButton exchangeOptsLeanMeat6, @NonNull SegmentedGroup exchangeOptsVeg,
      @NonNull RadioButton exchangeOptsVeg0, @NonNull RadioButton exchangeOptsVeg1,
      @NonNull RadioButton exchangeOptsVeg2, @NonNull RadioButton exchangeOptsVeg3,
      @NonNull RadioButton exchangeOptsVeg4, @NonNull RadioButton exchangeOptsVeg5,
      @NonNull RadioButton exchangeOptsVeg6, @NonNull LinearLayout navBar,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    // Plain field stores with no copying or checks. The @NonNull annotations are not enforced at
    // runtime, so the non-null guarantee rests entirely on the checks in bind.
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.detailContainer = detailContainer;
    this.doneButton = doneButton;
    this.exchangeOptsCarbohydrates = exchangeOptsCarbohydrates;
    this.exchangeOptsCarbohydrates0 = exchangeOptsCarbohydrates0;
    this.exchangeOptsCarbohydrates1 = exchangeOptsCarbohydrates1;
    this.exchangeOptsCarbohydrates2 = exchangeOptsCarbohydrates2;
    this.exchangeOptsCarbohydrates3 = exchangeOptsCarbohydrates3;
    this.exchangeOptsCarbohydrates4 = exchangeOptsCarbohydrates4;
    this.exchangeOptsCarbohydrates5 = exchangeOptsCarbohydrates5;
    this.exchangeOptsCarbohydrates6 = exchangeOptsCarbohydrates6;
    this.exchangeOptsDairy = exchangeOptsDairy;
    this.exchangeOptsDairy0 = exchangeOptsDairy0;
    this.exchangeOptsDairy1 = exchangeOptsDairy1;
    this.exchangeOptsDairy2 = exchangeOptsDairy2;
    this.exchangeOptsDairy3 = exchangeOptsDairy3;
    this.exchangeOptsDairy4 = exchangeOptsDairy4;
    this.exchangeOptsDairy5 = exchangeOptsDairy5;
    this.exchangeOptsDairy6 = exchangeOptsDairy6;
    this.exchangeOptsFats = exchangeOptsFats;
    this.exchangeOptsFats0 = exchangeOptsFats0;
    this.exchangeOptsFats1 = exchangeOptsFats1;
    this.exchangeOptsFats2 = exchangeOptsFats2;
    this.exchangeOptsFats3 = exchangeOptsFats3;
    this.exchangeOptsFats4 = exchangeOptsFats4;
    this.exchangeOptsFats5 = exchangeOptsFats5;
    this.exchangeOptsFats6 = exchangeOptsFats6;
    this.exchangeOptsFruits = exchangeOptsFruits;
    this.exchangeOptsFruits0 = exchangeOptsFruits0;
    this.exchangeOptsFruits1 = exchangeOptsFruits1;
    this.exchangeOptsFruits2 = exchangeOptsFruits2;
    this.exchangeOptsFruits3 = exchangeOptsFruits3;
    this.exchangeOptsFruits4 = exchangeOptsFruits4;
    this.exchangeOptsFruits5 = exchangeOptsFruits5;
    this.exchangeOptsFruits6 = exchangeOptsFruits6;
    this.exchangeOptsLeanMeat = exchangeOptsLeanMeat;
    this.exchangeOptsLeanMeat0 = exchangeOptsLeanMeat0;
    this.exchangeOptsLeanMeat1 = exchangeOptsLeanMeat1;
    this.exchangeOptsLeanMeat2 = exchangeOptsLeanMeat2;
    this.exchangeOptsLeanMeat3 = exchangeOptsLeanMeat3;
    this.exchangeOptsLeanMeat4 = exchangeOptsLeanMeat4;
    this.exchangeOptsLeanMeat5 = exchangeOptsLeanMeat5;
    this.exchangeOptsLeanMeat6 = exchangeOptsLeanMeat6;
    this.exchangeOptsVeg = exchangeOptsVeg;
    this.exchangeOptsVeg0 = exchangeOptsVeg0;
    this.exchangeOptsVeg1 = exchangeOptsVeg1;
    this.exchangeOptsVeg2 = exchangeOptsVeg2;
    this.exchangeOptsVeg3 = exchangeOptsVeg3;
    this.exchangeOptsVeg4 = exchangeOptsVeg4;
    this.exchangeOptsVeg5 = exchangeOptsVeg5;
    this.exchangeOptsVeg6 = exchangeOptsVeg6;
    this.navBar = navBar;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the FrameLayout that was passed to bind, which is the top of the inflated layout when
   * an inflate overload was used.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the layout is inflated detached and without layout params
   * derived from a parent. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EditMealPlanExchangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build the root's layout params even though
   * attachToRoot is false, and attaching is then done by hand. Because attaching calls
   * parent.addView, a null parent works only with attachToParent false.
   */
  @NonNull
  public static EditMealPlanExchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the returned view pointing at the layout root.
    // With true, LayoutInflater would return the parent instead, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.edit_meal_plan_exchanges, parent, false);
    if (attachToParent) {
      // This happens before bind runs, so if a required view is missing, the exception is thrown
      // after the root has already been added to parent.
      parent.addView(root);
    }
    // All id lookups and null checks live in bind, so both inflate paths and callers binding an
    // existing tree go through the same validation.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree using ViewBindings.findChildViewById, which
   * searches beneath rootView. The first lookup that returns null stops the search, and later ids
   * are not examined. rootView is cast to FrameLayout only after every lookup succeeds, so a root
   * of another type fails with ClassCastException at that point.
   */
  @NonNull
  public static EditMealPlanExchangesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in `id`.
    int id;
    // The labeled block gives every failed check one shared exit. A break skips the return at the
    // end and falls through to the error path, while a fully successful run returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      // Assigning id before each lookup is what lets the error message name the right view. For
      // example, if deleteButton is found but detailContainer is absent, id holds
      // R.id.detailContainer when the break happens.
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this fixed order, so when several views are missing, only the first one in
      // the sequence is reported.
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The lookup returns its result already typed. A view of another class under this id would
      // therefore fail with ClassCastException here instead of being reported as missing.
      id = R.id.exchangeOptsCarbohydrates;
      SegmentedGroup exchangeOptsCarbohydrates = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates == null) {
        break missingId;
      }

      // The id carries an underscore suffix that the local and field names drop. The id and the
      // field are tied to each other only by this line and the constructor call.
      id = R.id.exchangeOptsCarbohydrates_0;
      RadioButton exchangeOptsCarbohydrates0 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_1;
      RadioButton exchangeOptsCarbohydrates1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_2;
      RadioButton exchangeOptsCarbohydrates2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_3;
      RadioButton exchangeOptsCarbohydrates3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_4;
      RadioButton exchangeOptsCarbohydrates4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_5;
      RadioButton exchangeOptsCarbohydrates5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates5 == null) {
        break missingId;
      }

      // Last carbohydrate button. Each later group repeats the same block of eight lookups:
      // container first, then buttons 0 through 6.
      id = R.id.exchangeOptsCarbohydrates_6;
      RadioButton exchangeOptsCarbohydrates6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy;
      SegmentedGroup exchangeOptsDairy = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_0;
      RadioButton exchangeOptsDairy0 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_1;
      RadioButton exchangeOptsDairy1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_2;
      RadioButton exchangeOptsDairy2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_3;
      RadioButton exchangeOptsDairy3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_4;
      RadioButton exchangeOptsDairy4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_5;
      RadioButton exchangeOptsDairy5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_6;
      RadioButton exchangeOptsDairy6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats;
      SegmentedGroup exchangeOptsFats = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_0;
      RadioButton exchangeOptsFats0 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_1;
      RadioButton exchangeOptsFats1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_2;
      RadioButton exchangeOptsFats2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_3;
      RadioButton exchangeOptsFats3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_4;
      RadioButton exchangeOptsFats4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_5;
      RadioButton exchangeOptsFats5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_6;
      RadioButton exchangeOptsFats6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFats6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits;
      SegmentedGroup exchangeOptsFruits = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_0;
      RadioButton exchangeOptsFruits0 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_1;
      RadioButton exchangeOptsFruits1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_2;
      RadioButton exchangeOptsFruits2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_3;
      RadioButton exchangeOptsFruits3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_4;
      RadioButton exchangeOptsFruits4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_5;
      RadioButton exchangeOptsFruits5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_6;
      RadioButton exchangeOptsFruits6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsFruits6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat;
      SegmentedGroup exchangeOptsLeanMeat = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_0;
      RadioButton exchangeOptsLeanMeat0 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_1;
      RadioButton exchangeOptsLeanMeat1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_2;
      RadioButton exchangeOptsLeanMeat2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_3;
      RadioButton exchangeOptsLeanMeat3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_4;
      RadioButton exchangeOptsLeanMeat4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_5;
      RadioButton exchangeOptsLeanMeat5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_6;
      RadioButton exchangeOptsLeanMeat6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsLeanMeat6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg;
      SegmentedGroup exchangeOptsVeg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_0;
      RadioButton exchangeOptsVeg0 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_1;
      RadioButton exchangeOptsVeg1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_2;
      RadioButton exchangeOptsVeg2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_3;
      RadioButton exchangeOptsVeg3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_4;
      RadioButton exchangeOptsVeg4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_5;
      RadioButton exchangeOptsVeg5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_6;
      RadioButton exchangeOptsVeg6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsVeg6 == null) {
        break missingId;
      }

      // Last plain view lookup. The three after it fetch included layouts.
      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Fetched as a plain View because only the include root is needed here; its typed children
      // come from the nested bind call.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The nested bind is called only once the include root is known to be non-null. Any
      // exception it throws propagates straight out of this method without passing through the
      // error path below.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Same pattern as the patient bar: a null check on the include root, then a nested bind on
      // it.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // Last nested binding; once it returns, every constructor argument is non-null.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all 55 lookups succeeded. The order of these arguments is the contract
      // with the constructor's parameter list.
      return new EditMealPlanExchangesBinding((FrameLayout) rootView, deleteButton, detailContainer,
          doneButton, exchangeOptsCarbohydrates, exchangeOptsCarbohydrates0,
          exchangeOptsCarbohydrates1, exchangeOptsCarbohydrates2, exchangeOptsCarbohydrates3,
          exchangeOptsCarbohydrates4, exchangeOptsCarbohydrates5, exchangeOptsCarbohydrates6,
          exchangeOptsDairy, exchangeOptsDairy0, exchangeOptsDairy1, exchangeOptsDairy2,
          exchangeOptsDairy3, exchangeOptsDairy4, exchangeOptsDairy5, exchangeOptsDairy6,
          exchangeOptsFats, exchangeOptsFats0, exchangeOptsFats1, exchangeOptsFats2,
          exchangeOptsFats3, exchangeOptsFats4, exchangeOptsFats5, exchangeOptsFats6,
          exchangeOptsFruits, exchangeOptsFruits0, exchangeOptsFruits1, exchangeOptsFruits2,
          exchangeOptsFruits3, exchangeOptsFruits4, exchangeOptsFruits5, exchangeOptsFruits6,
          exchangeOptsLeanMeat, exchangeOptsLeanMeat0, exchangeOptsLeanMeat1, exchangeOptsLeanMeat2,
          exchangeOptsLeanMeat3, exchangeOptsLeanMeat4, exchangeOptsLeanMeat5, exchangeOptsLeanMeat6,
          exchangeOptsVeg, exchangeOptsVeg0, exchangeOptsVeg1, exchangeOptsVeg2, exchangeOptsVeg3,
          exchangeOptsVeg4, exchangeOptsVeg5, exchangeOptsVeg6, navBar, patientBarLayout,
          throbberLayout, toolbarLayout);
    }
    // Turns the numeric id left by the failed check into its resource name in package:type/entry
    // form, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with that name. For example, an absent navBar yields the
    // prefix followed by the resource name for R.id.navBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

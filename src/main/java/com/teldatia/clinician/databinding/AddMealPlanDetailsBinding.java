/*
 * Gives typed access to the views of the add_meal_plan_details layout, so callers use final fields
 * instead of repeated ID lookups. The one-argument inflate passes to the three-argument inflate.
 * That one inflates the layout without attaching it, adds it to the parent if asked, and hands the
 * root to bind. bind looks up each required view under the root in a fixed order and binds the
 * three nested layouts through their own bind methods. It then builds the instance, or throws a
 * NullPointerException naming the first ID it could not find. An instance only holds references to
 * views that already exist and keeps no other state.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 * Every field is therefore set to a view that bind actually found.
 */
public final class AddMealPlanDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree, returned by getRoot. It is kept private so the root can
   * only be reached through the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other view fields, this holds whatever bind found for its ID. The layout file decides
   * where the view sits in the tree.
   */
  @NonNull
  public final Button addMealButton;

  @NonNull
  public final LinearLayout detailContainer;

  /**
   * The six exchangeOpts groups below share this SegmentedGroup type. Each group is followed by
   * seven RadioButtons suffixed 0 to 6, so there are 42 such buttons.
   */
  @NonNull
  public final SegmentedGroup entryTypeOptions;

  /**
   * Found by its own ID anywhere below the root, not inside entryTypeOptions. bind never checks
   * which parent a button has.
   */
  @NonNull
  public final RadioButton entryTypeOptionsExchanges;

  @NonNull
  public final RadioButton entryTypeOptionsFoods;

  @NonNull
  public final SegmentedGroup exchangeOptsCarbohydrates;

  /**
   * The numeric suffix comes from an ID ending in an underscore and a digit.
   * R.id.exchangeOptsCarbohydrates_0 becomes exchangeOptsCarbohydrates0 here, so renaming either
   * side means changing both.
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
   * Same layout of one group plus seven buttons as the carbohydrates fields. Adding an eighth
   * button means a new field, a new constructor parameter, an assignment and a lookup step in
   * bind.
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
   * A LinearLayout found by ID. Like every field here, it is a reference to the inflated view, not
   * a copy of it.
   */
  @NonNull
  public final LinearLayout exchangesContainer;

  /**
   * Five text fields numbered 1 to 5, unlike the option buttons, which are numbered from 0.
   */
  @NonNull
  public final EditText foodEntry1;

  @NonNull
  public final EditText foodEntry2;

  @NonNull
  public final EditText foodEntry3;

  @NonNull
  public final EditText foodEntry4;

  @NonNull
  public final EditText foodEntry5;

  @NonNull
  public final LinearLayout foodEntryContainer;

  @NonNull
  public final LinearLayout navBar;

  /**
   * Holds a nested binding rather than a raw View. bind builds it by running
   * PatientBarBinding.bind on the view whose ID is patient_bar_layout, so the views inside that
   * included layout are resolved there.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * A RelativeLayout found by ID below the root. It is a different object from rootView, which is
   * the FrameLayout that bind was given.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ListView templatesList;

  /**
   * A nested binding built the same way as patientBarLayout, from the view with ID
   * throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * A nested binding built from the view with ID toolbar_layout, the last lookup that bind makes.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Takes 67 positional arguments, all of one type in long runs. Their order must match the call
   * at the end of bind exactly, or two same-typed views would quietly swap fields without any
   * compile error.
   */
  private AddMealPlanDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button addMealButton,
      @NonNull LinearLayout detailContainer, @NonNull SegmentedGroup entryTypeOptions,
      @NonNull RadioButton entryTypeOptionsExchanges, @NonNull RadioButton entryTypeOptionsFoods,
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
      @NonNull RadioButton exchangeOptsVeg6, @NonNull LinearLayout exchangesContainer,
      @NonNull EditText foodEntry1, @NonNull EditText foodEntry2, @NonNull EditText foodEntry3,
      @NonNull EditText foodEntry4, @NonNull EditText foodEntry5,
      @NonNull LinearLayout foodEntryContainer, @NonNull LinearLayout navBar,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RelativeLayout rootContainer,
      @NonNull ListView templatesList, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    // Plain assignments with no checks. The @NonNull marks are annotations only and are not
    // enforced at runtime, so bind's null checks are what keep these fields non-null.
    this.rootView = rootView;
    this.addMealButton = addMealButton;
    this.detailContainer = detailContainer;
    this.entryTypeOptions = entryTypeOptions;
    this.entryTypeOptionsExchanges = entryTypeOptionsExchanges;
    this.entryTypeOptionsFoods = entryTypeOptionsFoods;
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
    this.exchangesContainer = exchangesContainer;
    this.foodEntry1 = foodEntry1;
    this.foodEntry2 = foodEntry2;
    this.foodEntry3 = foodEntry3;
    this.foodEntry4 = foodEntry4;
    this.foodEntry5 = foodEntry5;
    this.foodEntryContainer = foodEntryContainer;
    this.navBar = navBar;
    this.patientBarLayout = patientBarLayout;
    this.rootContainer = rootContainer;
    this.templatesList = templatesList;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which Java allows for an overriding
   * method. Callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. Because LayoutInflater
   * gets no parent, any layout parameters on the root element in the XML are not applied.
   */
  @NonNull
  public static AddMealPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * directly. When attachToParent is false, parent may be null or non-null. A non-null parent is
   * used only to build the root's layout parameters.
   */
  @NonNull
  public static AddMealPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching. With true, LayoutInflater would
    // return the parent instead of the layout's own root, and bind needs the layout's root to
    // search under and to cast to FrameLayout.
    View root = inflater.inflate(R.layout.add_meal_plan_details, parent, false);
    // Attaching is done here, after inflation, so the returned view is still the layout's root.
    // addView puts it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind is thrown from here. The view may already have been added to
    // parent by then.
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of this layout, since the constructor call casts it. A
   * root of another type throws ClassCastException, but only after every lookup below has
   * succeeded. Lookups run in a fixed order, and the first missing ID is the one reported.
   */
  @NonNull
  public static AddMealPlanDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    // Every successful run returns from inside this labelled block, so reaching the code after it
    // always means some lookup broke out. When that happens, id holds the ID that failed.
    missingId: {
      // id is set before each lookup, so that a break leaves it pointing at the view that was not
      // found.
      id = R.id.addMealButton;
      // findChildViewById returns whatever type the assignment asks for. If the view with this ID
      // is some other class, the assignment throws ClassCastException instead of breaking to the
      // missing-ID error.
      Button addMealButton = ViewBindings.findChildViewById(rootView, id);
      if (addMealButton == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.entryTypeOptions;
      SegmentedGroup entryTypeOptions = ViewBindings.findChildViewById(rootView, id);
      if (entryTypeOptions == null) {
        break missingId;
      }

      // The lookup uses the resource ID as written in the layout, with its underscore. The field
      // name drops the underscore and capitalises the next letter.
      id = R.id.entryTypeOptions_exchanges;
      RadioButton entryTypeOptionsExchanges = ViewBindings.findChildViewById(rootView, id);
      if (entryTypeOptionsExchanges == null) {
        break missingId;
      }

      id = R.id.entryTypeOptions_foods;
      RadioButton entryTypeOptionsFoods = ViewBindings.findChildViewById(rootView, id);
      if (entryTypeOptionsFoods == null) {
        break missingId;
      }

      // The group is checked before its buttons. If the group ID is missing, the error names the
      // group, even when its buttons are missing too.
      id = R.id.exchangeOptsCarbohydrates;
      SegmentedGroup exchangeOptsCarbohydrates = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates == null) {
        break missingId;
      }

      // Seven checks, suffixes 0 through 6, one per button. If only exchangeOptsCarbohydrates_4 is
      // missing, the checks for suffixes 0 to 3 pass, and the break at suffix 4 stops all later
      // lookups.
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

      id = R.id.exchangeOptsCarbohydrates_6;
      RadioButton exchangeOptsCarbohydrates6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsCarbohydrates6 == null) {
        break missingId;
      }

      // Same pattern as the carbohydrates group: the group ID first, then its seven buttons in
      // suffix order.
      id = R.id.exchangeOptsDairy;
      SegmentedGroup exchangeOptsDairy = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOptsDairy == null) {
        break missingId;
      }

      // For example, if exchangeOptsDairy_3 is absent, id stays at R.id.exchangeOptsDairy_3. The
      // error then reads "Missing required view with ID: " followed by that ID's
      // package:id/exchangeOptsDairy_3 name.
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

      // Fats group and its seven buttons, checked in the same order as the fields are declared.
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

      // Fruits group and its seven buttons. Same pattern, nothing special about this group.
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

      // Lean meat group. The ID keeps its camel case, so the field name matches apart from the
      // dropped underscore before each digit.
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

      // The vegetable group is the last of the six groups of one group and seven buttons.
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

      // Checked only after all 42 option buttons. A missing container is therefore reported only
      // when every button exists.
      id = R.id.exchangesContainer;
      LinearLayout exchangesContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangesContainer == null) {
        break missingId;
      }

      // The five text fields are checked in numeric order, so the lowest missing number is the one
      // reported.
      id = R.id.foodEntry1;
      EditText foodEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry1 == null) {
        break missingId;
      }

      id = R.id.foodEntry2;
      EditText foodEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry2 == null) {
        break missingId;
      }

      id = R.id.foodEntry3;
      EditText foodEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry3 == null) {
        break missingId;
      }

      id = R.id.foodEntry4;
      EditText foodEntry4 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry4 == null) {
        break missingId;
      }

      id = R.id.foodEntry5;
      EditText foodEntry5 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry5 == null) {
        break missingId;
      }

      id = R.id.foodEntryContainer;
      LinearLayout foodEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodEntryContainer == null) {
        break missingId;
      }

      // A LinearLayout found by ID below the root, like the other containers.
      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View and checked for null before it is bound.
      // A missing include is reported by its own ID, patient_bar_layout.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // Binds the included layout's own views. This runs before the later lookups, so an exception
      // from inside PatientBarBinding.bind surfaces before rootContainer, templatesList or the
      // other includes are checked, and it is not caught here.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      // Searched below rootView like every other ID. rootView's own ID is never matched here.
      id = R.id.rootContainer;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // A ListView found by ID. Its adapter and items are left to the caller.
      id = R.id.templatesList;
      ListView templatesList = ViewBindings.findChildViewById(rootView, id);
      if (templatesList == null) {
        break missingId;
      }

      // Same steps as patient_bar_layout: find the included root, check it for null, then bind it
      // through ThrobberBinding.
      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      // The last required ID. Only once it passes can the object be built.
      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // Binds the toolbar include through ToolbarBinding, again without catching anything it
      // throws.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Arguments follow the constructor's parameter order. The cast of rootView to FrameLayout
      // happens only here, after every lookup has succeeded.
      return new AddMealPlanDetailsBinding((FrameLayout) rootView, addMealButton, detailContainer,
          entryTypeOptions, entryTypeOptionsExchanges, entryTypeOptionsFoods,
          exchangeOptsCarbohydrates, exchangeOptsCarbohydrates0, exchangeOptsCarbohydrates1,
          exchangeOptsCarbohydrates2, exchangeOptsCarbohydrates3, exchangeOptsCarbohydrates4,
          exchangeOptsCarbohydrates5, exchangeOptsCarbohydrates6, exchangeOptsDairy,
          exchangeOptsDairy0, exchangeOptsDairy1, exchangeOptsDairy2, exchangeOptsDairy3,
          exchangeOptsDairy4, exchangeOptsDairy5, exchangeOptsDairy6, exchangeOptsFats,
          exchangeOptsFats0, exchangeOptsFats1, exchangeOptsFats2, exchangeOptsFats3,
          exchangeOptsFats4, exchangeOptsFats5, exchangeOptsFats6, exchangeOptsFruits,
          exchangeOptsFruits0, exchangeOptsFruits1, exchangeOptsFruits2, exchangeOptsFruits3,
          exchangeOptsFruits4, exchangeOptsFruits5, exchangeOptsFruits6, exchangeOptsLeanMeat,
          exchangeOptsLeanMeat0, exchangeOptsLeanMeat1, exchangeOptsLeanMeat2,
          exchangeOptsLeanMeat3, exchangeOptsLeanMeat4, exchangeOptsLeanMeat5,
          exchangeOptsLeanMeat6, exchangeOptsVeg, exchangeOptsVeg0, exchangeOptsVeg1,
          exchangeOptsVeg2, exchangeOptsVeg3, exchangeOptsVeg4, exchangeOptsVeg5, exchangeOptsVeg6,
          exchangesContainer, foodEntry1, foodEntry2, foodEntry3, foodEntry4, foodEntry5,
          foodEntryContainer, navBar, binding_patientBarLayout, rootContainer, templatesList,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resolved name. A caller that catches it learns
    // only the first missing ID, even if more than one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the print_pdf layout to typed fields, so a screen can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds every required child by ID, wraps three sub-views (patient bar, throbber, toolbar) in
 * their own binding objects and passes everything to the private constructor. The resulting object
 * only holds references: it keeps no other state and never changes the views itself. The root must
 * be a RelativeLayout, and every listed ID must be present with a matching view type, or bind
 * throws before any PrintPdfBinding exists.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PrintPdfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type relies on the
   * cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final Button fromDateButton;

  @NonNull
  public final Button generatePDFButton;

  @NonNull
  public final TextView header1;

  /**
   * Stored as the found view itself, unlike the three fields that hold binding objects.
   */
  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the binding that PatientBarBinding.bind builds from the patient_bar_layout view, not the
   * view itself; throbberLayout and toolbarLayout follow the same pattern.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Each tick field from here to tickUrges is found by the ID of the same name; this class only
   * holds them and never reads or sets their checked state.
   */
  @NonNull
  public final CheckedTextView tickCopingSkillsPlanned;

  @NonNull
  public final CheckedTextView tickCopingSkillsUsed;

  @NonNull
  public final CheckedTextView tickCustomQuestions;

  @NonNull
  public final CheckedTextView tickDigestiveSymptoms;

  @NonNull
  public final CheckedTextView tickDisorderedBehaviors;

  @NonNull
  public final CheckedTextView tickEPCOTAnswers;

  @NonNull
  public final CheckedTextView tickEPCOTScores;

  @NonNull
  public final CheckedTextView tickExercise;

  @NonNull
  public final CheckedTextView tickFeelings;

  @NonNull
  public final CheckedTextView tickFoodAndDrink;

  @NonNull
  public final CheckedTextView tickGoalReviews;

  @NonNull
  public final CheckedTextView tickHungerFullness;

  @NonNull
  public final CheckedTextView tickMealAndEnvironment;

  @NonNull
  public final CheckedTextView tickMealPhotos;

  @NonNull
  public final CheckedTextView tickSharedNotes;

  @NonNull
  public final CheckedTextView tickStoolTracking;

  @NonNull
  public final CheckedTextView tickThoughts;

  @NonNull
  public final CheckedTextView tickUrges;

  @NonNull
  public final Button toDateButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, after every argument was found; the constructor
   * stores them without checks. The argument order must match the call in bind, because many
   * parameters share a type and a swap would still compile.
   */
  private PrintPdfBinding(@NonNull RelativeLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull MaterialEditText emailEdit, @NonNull Button fromDateButton,
      @NonNull Button generatePDFButton, @NonNull TextView header1, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull CheckedTextView tickCopingSkillsPlanned, @NonNull CheckedTextView tickCopingSkillsUsed,
      @NonNull CheckedTextView tickCustomQuestions, @NonNull CheckedTextView tickDigestiveSymptoms,
      @NonNull CheckedTextView tickDisorderedBehaviors, @NonNull CheckedTextView tickEPCOTAnswers,
      @NonNull CheckedTextView tickEPCOTScores, @NonNull CheckedTextView tickExercise,
      @NonNull CheckedTextView tickFeelings, @NonNull CheckedTextView tickFoodAndDrink,
      @NonNull CheckedTextView tickGoalReviews, @NonNull CheckedTextView tickHungerFullness,
      @NonNull CheckedTextView tickMealAndEnvironment, @NonNull CheckedTextView tickMealPhotos,
      @NonNull CheckedTextView tickSharedNotes, @NonNull CheckedTextView tickStoolTracking,
      @NonNull CheckedTextView tickThoughts, @NonNull CheckedTextView tickUrges,
      @NonNull Button toDateButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.emailEdit = emailEdit;
    this.fromDateButton = fromDateButton;
    this.generatePDFButton = generatePDFButton;
    this.header1 = header1;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.tickCopingSkillsPlanned = tickCopingSkillsPlanned;
    this.tickCopingSkillsUsed = tickCopingSkillsUsed;
    this.tickCustomQuestions = tickCustomQuestions;
    this.tickDigestiveSymptoms = tickDigestiveSymptoms;
    this.tickDisorderedBehaviors = tickDisorderedBehaviors;
    this.tickEPCOTAnswers = tickEPCOTAnswers;
    this.tickEPCOTScores = tickEPCOTScores;
    this.tickExercise = tickExercise;
    this.tickFeelings = tickFeelings;
    this.tickFoodAndDrink = tickFoodAndDrink;
    this.tickGoalReviews = tickGoalReviews;
    this.tickHungerFullness = tickHungerFullness;
    this.tickMealAndEnvironment = tickMealAndEnvironment;
    this.tickMealPhotos = tickMealPhotos;
    this.tickSharedNotes = tickSharedNotes;
    this.tickStoolTracking = tickStoolTracking;
    this.tickThoughts = tickThoughts;
    this.tickUrges = tickUrges;
    this.toDateButton = toDateButton;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the RelativeLayout that bind received; after the one-argument inflate it has no parent
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no LayoutParams from its
   * XML, so when it is later added to a container it takes that container's defaults.
   */
  @NonNull
  public static PrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without attaching. bind therefore always receives the layout's own root; with true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.print_pdf, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPdfBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its ID.
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that
    // failed. Lookups run in a fixed order, so when several views are missing only the first in
    // this order is reported. For example, if both tickExercise and tickUrges are absent, the
    // error names tickExercise.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this ID but another class throws
      // ClassCastException here instead of reaching the missing-view error.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.fromDateButton;
      Button fromDateButton = ViewBindings.findChildViewById(rootView, id);
      if (fromDateButton == null) {
        break missingId;
      }

      id = R.id.generatePDFButton;
      Button generatePDFButton = ViewBindings.findChildViewById(rootView, id);
      if (generatePDFButton == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because only its presence is checked here; the view is then
      // handed to PatientBarBinding.bind, and only that binding is kept.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber_layout;
      // Same pattern as the patient bar: a missing throbber_layout view is reported by its own ID
      // before ThrobberBinding.bind is ever called.
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      // The eighteen tick lookups below differ only in ID; their position in this sequence decides
      // which one is named when more than one is missing.
      id = R.id.tickCopingSkillsPlanned;
      CheckedTextView tickCopingSkillsPlanned = ViewBindings.findChildViewById(rootView, id);
      if (tickCopingSkillsPlanned == null) {
        break missingId;
      }

      id = R.id.tickCopingSkillsUsed;
      CheckedTextView tickCopingSkillsUsed = ViewBindings.findChildViewById(rootView, id);
      if (tickCopingSkillsUsed == null) {
        break missingId;
      }

      id = R.id.tickCustomQuestions;
      CheckedTextView tickCustomQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tickCustomQuestions == null) {
        break missingId;
      }

      id = R.id.tickDigestiveSymptoms;
      CheckedTextView tickDigestiveSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (tickDigestiveSymptoms == null) {
        break missingId;
      }

      id = R.id.tickDisorderedBehaviors;
      CheckedTextView tickDisorderedBehaviors = ViewBindings.findChildViewById(rootView, id);
      if (tickDisorderedBehaviors == null) {
        break missingId;
      }

      id = R.id.tickEPCOTAnswers;
      CheckedTextView tickEPCOTAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tickEPCOTAnswers == null) {
        break missingId;
      }

      id = R.id.tickEPCOTScores;
      CheckedTextView tickEPCOTScores = ViewBindings.findChildViewById(rootView, id);
      if (tickEPCOTScores == null) {
        break missingId;
      }

      id = R.id.tickExercise;
      CheckedTextView tickExercise = ViewBindings.findChildViewById(rootView, id);
      if (tickExercise == null) {
        break missingId;
      }

      id = R.id.tickFeelings;
      CheckedTextView tickFeelings = ViewBindings.findChildViewById(rootView, id);
      if (tickFeelings == null) {
        break missingId;
      }

      id = R.id.tickFoodAndDrink;
      CheckedTextView tickFoodAndDrink = ViewBindings.findChildViewById(rootView, id);
      if (tickFoodAndDrink == null) {
        break missingId;
      }

      id = R.id.tickGoalReviews;
      CheckedTextView tickGoalReviews = ViewBindings.findChildViewById(rootView, id);
      if (tickGoalReviews == null) {
        break missingId;
      }

      id = R.id.tickHungerFullness;
      CheckedTextView tickHungerFullness = ViewBindings.findChildViewById(rootView, id);
      if (tickHungerFullness == null) {
        break missingId;
      }

      id = R.id.tickMealAndEnvironment;
      CheckedTextView tickMealAndEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tickMealAndEnvironment == null) {
        break missingId;
      }

      id = R.id.tickMealPhotos;
      CheckedTextView tickMealPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tickMealPhotos == null) {
        break missingId;
      }

      id = R.id.tickSharedNotes;
      CheckedTextView tickSharedNotes = ViewBindings.findChildViewById(rootView, id);
      if (tickSharedNotes == null) {
        break missingId;
      }

      id = R.id.tickStoolTracking;
      CheckedTextView tickStoolTracking = ViewBindings.findChildViewById(rootView, id);
      if (tickStoolTracking == null) {
        break missingId;
      }

      id = R.id.tickThoughts;
      CheckedTextView tickThoughts = ViewBindings.findChildViewById(rootView, id);
      if (tickThoughts == null) {
        break missingId;
      }

      id = R.id.tickUrges;
      CheckedTextView tickUrges = ViewBindings.findChildViewById(rootView, id);
      if (tickUrges == null) {
        break missingId;
      }

      id = R.id.toDateButton;
      Button toDateButton = ViewBindings.findChildViewById(rootView, id);
      if (toDateButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Last lookup; no PrintPdfBinding is created unless every check above and this one succeed.
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new PrintPdfBinding((RelativeLayout) rootView, autotext, emailEdit, fromDateButton,
          generatePDFButton, header1, navBarMenu, patientBarLayout, throbberLayout,
          tickCopingSkillsPlanned, tickCopingSkillsUsed, tickCustomQuestions,
          tickDigestiveSymptoms, tickDisorderedBehaviors, tickEPCOTAnswers, tickEPCOTScores,
          tickExercise, tickFeelings, tickFoodAndDrink, tickGoalReviews, tickHungerFullness,
          tickMealAndEnvironment, tickMealPhotos, tickSharedNotes, tickStoolTracking, tickThoughts,
          tickUrges, toDateButton, toolbarLayout);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns it into
    // a readable package:type/name string, such as <package>:id/tickUrges when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

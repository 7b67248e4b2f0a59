/*
 * Holds typed, final references to every view the cross-promotion onboarding layout needs, so
 * callers can reach them without repeated lookups. The two inflate overloads create the layout's
 * view tree and pass its root to bind. bind looks up each required child by ID and wraps the three
 * included sub-layouts in their own bindings. Only then does it call the private constructor. bind
 * either returns a fully populated instance or throws, so every public field is non-null on any
 * instance a caller receives, and the instance keeps no state beyond these references.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is
 * assigned once in the constructor and never reassigned.
 */
public final class PatientOnboardingCrossPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedGroup anyoneElseYesNo;

  @NonNull
  public final RadioButton anyoneElseYesNoNo;

  @NonNull
  public final RadioButton anyoneElseYesNoYes;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout clinicianList;

  @NonNull
  public final View footerBorder;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final View headerBorder;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final MaterialEditText inviteEmail;

  @NonNull
  public final MaterialEditText inviteName;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  /**
   * Holds the nested binding for the included patient bar rather than its root View, so callers
   * reach the bar's own children through it. throbberLayout and toolbarLayout follow the same
   * pattern.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor only stores them.
   */
  private PatientOnboardingCrossPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedGroup anyoneElseYesNo, @NonNull RadioButton anyoneElseYesNoNo,
      @NonNull RadioButton anyoneElseYesNoYes, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout clinicianList, @NonNull View footerBorder,
      @NonNull TextView footerLabel, @NonNull View headerBorder, @NonNull TextView headerLabel,
      @NonNull Button inviteButton, @NonNull LinearLayout inviteContainer,
      @NonNull MaterialEditText inviteEmail, @NonNull MaterialEditText inviteName,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull LinearLayout nextBar,
      @NonNull Button nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.anyoneElseYesNo = anyoneElseYesNo;
    this.anyoneElseYesNoNo = anyoneElseYesNoNo;
    this.anyoneElseYesNoYes = anyoneElseYesNoYes;
    this.autotext = autotext;
    this.clinicianList = clinicianList;
    this.footerBorder = footerBorder;
    this.footerLabel = footerLabel;
    this.headerBorder = headerBorder;
    this.headerLabel = headerLabel;
    this.inviteButton = inviteButton;
    this.inviteContainer = inviteContainer;
    this.inviteEmail = inviteEmail;
    this.inviteName = inviteName;
    this.mainView = mainView;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the root that bind received, typed as RelativeLayout instead of the interface's plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is created detached and without layout params from a parent, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PatientOnboardingCrossPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingCrossPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent without adding it. Attaching is done separately below so that bind always
    // receives the layout's own root rather than parent, which inflate would return if asked to
    // attach.
    View root = inflater.inflate(R.layout.patient_onboarding_cross_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All required-view checks happen in bind. inflate only creates the root and optionally
    // attaches it.
    return bind(root);
  }

  /**
   * Can also be used on a tree inflated elsewhere, as long as its root is a RelativeLayout whose
   * descendants include every ID below.
   */
  @NonNull
  public static PatientOnboardingCrossPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, so the code after the block reports exactly that view. The return at the end of the
    // block is reached only when all lookups succeed. Lookups run in a fixed order, so only the
    // first missing view is named: with both autotext and nextButton absent, the message names
    // autotext.
    missingId: {
      id = R.id.anyoneElseYesNo;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // ID is absent. The generic result is cast on assignment, so a view with this ID but another
      // class throws ClassCastException instead of taking the null break.
      SegmentedGroup anyoneElseYesNo = ViewBindings.findChildViewById(rootView, id);
      if (anyoneElseYesNo == null) {
        break missingId;
      }

      id = R.id.anyoneElseYesNo_no;
      RadioButton anyoneElseYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (anyoneElseYesNoNo == null) {
        break missingId;
      }

      id = R.id.anyoneElseYesNo_yes;
      RadioButton anyoneElseYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (anyoneElseYesNoYes == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clinicianList;
      LinearLayout clinicianList = ViewBindings.findChildViewById(rootView, id);
      if (clinicianList == null) {
        break missingId;
      }

      id = R.id.footerBorder;
      View footerBorder = ViewBindings.findChildViewById(rootView, id);
      if (footerBorder == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.headerBorder;
      View headerBorder = ViewBindings.findChildViewById(rootView, id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.inviteContainer;
      LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.inviteEmail;
      MaterialEditText inviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmail == null) {
        break missingId;
      }

      id = R.id.inviteName;
      MaterialEditText inviteName = ViewBindings.findChildViewById(rootView, id);
      if (inviteName == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nextBar;
      LinearLayout nextBar = ViewBindings.findChildViewById(rootView, id);
      if (nextBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // The include is found as a plain View by its include ID and handed to
      // PatientBarBinding.bind to build the nested binding. Any exception from that call
      // propagates out of this method instead of reaching the missing-ID message below.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PatientOnboardingCrossPromotionBinding((RelativeLayout) rootView, anyoneElseYesNo,
          anyoneElseYesNoNo, anyoneElseYesNoYes, autotext, clinicianList, footerBorder, footerLabel,
          headerBorder, headerLabel, inviteButton, inviteContainer, inviteEmail, inviteName,
          mainView, nextBar, nextButton, binding_patientBarLayout, scrollView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break, with id holding the first ID not found. getResourceName turns
    // it into its full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the inflated tree lacks a view this binding requires, so no partly filled
    // instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

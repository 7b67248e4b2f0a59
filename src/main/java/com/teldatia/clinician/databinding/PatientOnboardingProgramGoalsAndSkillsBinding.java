/*
 * Binds the views of the patient_onboarding_program_goals_and_skills layout to typed final fields.
 * inflate builds the view tree and passes its root to bind, which can also be called on a root
 * that already exists. bind resolves fifteen required children in a fixed order and wraps the
 * patient bar, throbber and toolbar includes in their own bindings. It constructs the instance
 * only if every lookup succeeds; otherwise it throws with the resource name of the first missing
 * id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class PatientOnboardingProgramGoalsAndSkillsBinding implements ViewBinding {
  /**
   * The layout's root, private and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout secondaryContainer;

  /**
   * Typed as RadioGroup, so the view with this id must be a RadioGroup or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup templateContainer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The group's two buttons are bound separately as yesNoNo and yesNoYes, so callers do not need
   * to search inside the group for them.
   */
  @NonNull
  public final SegmentedGroup yesNo;

  @NonNull
  public final RadioButton yesNoNo;

  @NonNull
  public final RadioButton yesNoYes;

  /**
   * Private so that instances come only from bind, after every argument has been found; it just
   * stores the references.
   */
  private PatientOnboardingProgramGoalsAndSkillsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView headerLabel,
      @NonNull TextView infoLabel, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull LinearLayout nextBar, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout secondaryContainer, @NonNull RadioGroup templateContainer,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedGroup yesNo, @NonNull RadioButton yesNoNo, @NonNull RadioButton yesNoYes) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.headerLabel = headerLabel;
    this.infoLabel = infoLabel;
    this.mainView = mainView;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.secondaryContainer = secondaryContainer;
    this.templateContainer = templateContainer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yesNo = yesNo;
    this.yesNoNo = yesNoNo;
    this.yesNoYes = yesNoYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingProgramGoalsAndSkillsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingProgramGoalsAndSkillsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches there, so the layout's own root
    // is returned; attaching happens below only on request.
    View root = inflater.inflate(R.layout.patient_onboarding_program_goals_and_skills, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingProgramGoalsAndSkillsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names that view.
    int id;
    missingId: {
      // The checks run in this order, and the first failure wins: if autotext is found but
      // infoLabel and mainView are both missing, the break happens with id equal to
      // R.id.infoLabel.
      id = R.id.autotext;
      // findChildViewById searches below the root and yields null for an absent id; its generic
      // result is cast to the declared type, so a wrongly typed view with the right id throws
      // instead of breaking out.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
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
      // The include is fetched as a plain View, and its binding is built right after the check,
      // before the later lookups in this block run.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryContainer;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.templateContainer;
      RadioGroup templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.yesNo;
      SegmentedGroup yesNo = ViewBindings.findChildViewById(rootView, id);
      if (yesNo == null) {
        break missingId;
      }

      id = R.id.yesNo_no;
      RadioButton yesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (yesNoNo == null) {
        break missingId;
      }

      id = R.id.yesNo_yes;
      RadioButton yesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (yesNoYes == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast requires the inflated root to
      // be a RelativeLayout.
      return new PatientOnboardingProgramGoalsAndSkillsBinding((RelativeLayout) rootView, autotext,
          headerLabel, infoLabel, mainView, nextBar, nextButton, patientBarLayout, scrollView,
          secondaryContainer, templateContainer, throbberLayout, toolbarLayout, yesNo, yesNoNo,
          yesNoYes);
    }
    // Runs only after a break, so id names the missing view; getResourceName converts it to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying that name, rather than as null
    // fields on a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

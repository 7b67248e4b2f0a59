/*
 * Binds the patient_onboarding_coping_tactics layout to typed fields: a text input, two parallel
 * groups of coping-tactic views, a heading, a goals container, a next bar and three included
 * subtrees. The inflate overloads inflate that layout and pass its root to bind. bind performs
 * nineteen lookups by ID in a fixed order, wraps the three included subtrees in their own binding
 * classes, and only then calls the private constructor with twenty values. Because bind checks
 * every lookup for null before construction, each field is set to a found view or nested binding
 * once an instance exists.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PatientOnboardingCopingTacticsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, narrowed to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * copingTactic1 and its Checkbox, Description, Examples and Name views form one set.
   * copingTactic2 repeats the same five with identical types, so code that fills one set can serve
   * the other by switching fields.
   */
  @NonNull
  public final LinearLayout copingTactic1;

  /**
   * A CheckedTextView keeps a checked state but does not toggle on click by itself; code using it
   * has to call setChecked or toggle.
   */
  @NonNull
  public final CheckedTextView copingTactic1Checkbox;

  /**
   * MaterialEditText comes from the com.rengwuxian.materialedittext library rather than the
   * platform widgets.
   */
  @NonNull
  public final MaterialEditText copingTactic1Description;

  @NonNull
  public final MaterialEditText copingTactic1Examples;

  @NonNull
  public final MaterialEditText copingTactic1Name;

  @NonNull
  public final LinearLayout copingTactic2;

  @NonNull
  public final CheckedTextView copingTactic2Checkbox;

  @NonNull
  public final MaterialEditText copingTactic2Description;

  @NonNull
  public final MaterialEditText copingTactic2Examples;

  @NonNull
  public final MaterialEditText copingTactic2Name;

  @NonNull
  public final TextView heading1;

  @NonNull
  public final LinearLayout loggingGoalsContainer;

  /**
   * Typed as SoftKeyboardHandledLinearLayout rather than a plain LinearLayout, so callers can use
   * that class's own members directly.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  /**
   * Nested binding for the included patient bar. Its views are reached through this object, not as
   * fields of this class; the throbber and toolbar fields below work the same way.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. The
   * parameter order matches the lookup order in bind.
   */
  private PatientOnboardingCopingTacticsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout copingTactic1,
      @NonNull CheckedTextView copingTactic1Checkbox,
      @NonNull MaterialEditText copingTactic1Description,
      @NonNull MaterialEditText copingTactic1Examples, @NonNull MaterialEditText copingTactic1Name,
      @NonNull LinearLayout copingTactic2, @NonNull CheckedTextView copingTactic2Checkbox,
      @NonNull MaterialEditText copingTactic2Description,
      @NonNull MaterialEditText copingTactic2Examples, @NonNull MaterialEditText copingTactic2Name,
      @NonNull TextView heading1, @NonNull LinearLayout loggingGoalsContainer,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull LinearLayout nextBar,
      @NonNull Button nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.copingTactic1 = copingTactic1;
    this.copingTactic1Checkbox = copingTactic1Checkbox;
    this.copingTactic1Description = copingTactic1Description;
    this.copingTactic1Examples = copingTactic1Examples;
    this.copingTactic1Name = copingTactic1Name;
    this.copingTactic2 = copingTactic2;
    this.copingTactic2Checkbox = copingTactic2Checkbox;
    this.copingTactic2Description = copingTactic2Description;
    this.copingTactic2Examples = copingTactic2Examples;
    this.copingTactic2Name = copingTactic2Name;
    this.heading1 = heading1;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.mainView = mainView;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingCopingTacticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingCopingTacticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent inform layout params while still returning
    // the inflated root itself. If attachToParent is true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.patient_onboarding_coping_tactics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingCopingTacticsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the first view not found. For
    // example, a tree missing copingTactic2Examples passes the first nine lookups and reports that
    // ID, and nothing after it is searched.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.copingTactic1;
      LinearLayout copingTactic1 = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic1 == null) {
        break missingId;
      }

      id = R.id.copingTactic1Checkbox;
      CheckedTextView copingTactic1Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic1Checkbox == null) {
        break missingId;
      }

      id = R.id.copingTactic1Description;
      MaterialEditText copingTactic1Description = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic1Description == null) {
        break missingId;
      }

      id = R.id.copingTactic1Examples;
      MaterialEditText copingTactic1Examples = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic1Examples == null) {
        break missingId;
      }

      id = R.id.copingTactic1Name;
      MaterialEditText copingTactic1Name = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic1Name == null) {
        break missingId;
      }

      id = R.id.copingTactic2;
      LinearLayout copingTactic2 = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic2 == null) {
        break missingId;
      }

      id = R.id.copingTactic2Checkbox;
      CheckedTextView copingTactic2Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic2Checkbox == null) {
        break missingId;
      }

      id = R.id.copingTactic2Description;
      MaterialEditText copingTactic2Description = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic2Description == null) {
        break missingId;
      }

      id = R.id.copingTactic2Examples;
      MaterialEditText copingTactic2Examples = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic2Examples == null) {
        break missingId;
      }

      id = R.id.copingTactic2Name;
      MaterialEditText copingTactic2Name = ViewBindings.findChildViewById(rootView, id);
      if (copingTactic2Name == null) {
        break missingId;
      }

      id = R.id.heading1;
      TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.loggingGoalsContainer;
      LinearLayout loggingGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggingGoalsContainer == null) {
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
      // Each included subtree is found as a plain View and wrapped by its binding class as soon as
      // it is found, before the next ID is looked up.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The arguments must line up with the constructor's parameter list. The RelativeLayout cast
      // assumes the layout's root type and runs only after all nineteen lookups succeed.
      return new PatientOnboardingCopingTacticsBinding((RelativeLayout) rootView, autotext,
          copingTactic1, copingTactic1Checkbox, copingTactic1Description, copingTactic1Examples,
          copingTactic1Name, copingTactic2, copingTactic2Checkbox, copingTactic2Description,
          copingTactic2Examples, copingTactic2Name, heading1, loggingGoalsContainer, mainView,
          nextBar, nextButton, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Only reached via break; resolving the name makes the exception text show the ID's
    // package:type/name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

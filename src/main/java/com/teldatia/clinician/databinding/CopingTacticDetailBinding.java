package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Each public field is assigned once in the constructor and is non-null, because bind constructs
 * the object only after every lookup has succeeded.
 */
public final class CopingTacticDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout addBar;

  @NonNull
  public final Button addTacticButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button deleteTacticButton;

  @NonNull
  public final MaterialEditText descriptionEdit;

  @NonNull
  public final Button doneTacticButton;

  @NonNull
  public final RelativeLayout editBar;

  @NonNull
  public final MaterialEditText examplesEdit;

  @NonNull
  public final MaterialEditText nameEdit;

  /**
   * Holds a nested binding for the included patient bar rather than the raw view.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveAsTemplate;

  @NonNull
  public final ListView showConditionsListButton;

  @NonNull
  public final View spacer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ListView useTemplateListButton;

  /**
   * Private, so instances come only from bind, which supplies every argument already looked up and
   * checked.
   */
  private CopingTacticDetailBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout addBar,
      @NonNull Button addTacticButton, @NonNull AutoCompleteTextView autotext,
      @NonNull Button deleteTacticButton, @NonNull MaterialEditText descriptionEdit,
      @NonNull Button doneTacticButton, @NonNull RelativeLayout editBar,
      @NonNull MaterialEditText examplesEdit, @NonNull MaterialEditText nameEdit,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button saveAsTemplate,
      @NonNull ListView showConditionsListButton, @NonNull View spacer,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ListView useTemplateListButton) {
    this.rootView = rootView;
    this.addBar = addBar;
    this.addTacticButton = addTacticButton;
    this.autotext = autotext;
    this.deleteTacticButton = deleteTacticButton;
    this.descriptionEdit = descriptionEdit;
    this.doneTacticButton = doneTacticButton;
    this.editBar = editBar;
    this.examplesEdit = examplesEdit;
    this.nameEdit = nameEdit;
    this.patientBarLayout = patientBarLayout;
    this.saveAsTemplate = saveAsTemplate;
    this.showConditionsListButton = showConditionsListButton;
    this.spacer = spacer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.useTemplateListButton = useTemplateListButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while still returning the
    // new FrameLayout, not parent. That way bind receives the detail root itself.
    View root = inflater.inflate(R.layout.coping_tactic_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. At that point id
    // still holds the id that failed. The return inside is reached only when all sixteen children
    // are found.
    missingId: {
      // Lookups run in a fixed order, and that order decides the reported id. If both addBar and
      // editBar are absent, the message names addBar because it is checked first.
      id = R.id.addBar;
      RelativeLayout addBar = ViewBindings.findChildViewById(rootView, id);
      if (addBar == null) {
        break missingId;
      }

      id = R.id.addTacticButton;
      Button addTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (addTacticButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.deleteTacticButton;
      Button deleteTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteTacticButton == null) {
        break missingId;
      }

      id = R.id.descriptionEdit;
      MaterialEditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.doneTacticButton;
      Button doneTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (doneTacticButton == null) {
        break missingId;
      }

      id = R.id.editBar;
      RelativeLayout editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }

      id = R.id.examplesEdit;
      MaterialEditText examplesEdit = ViewBindings.findChildViewById(rootView, id);
      if (examplesEdit == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Fetched as a plain View because the included layout is wrapped by its own binding on the
      // next step.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // Called only after the null check, so PatientBarBinding.bind never receives null here.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.saveAsTemplate;
      Button saveAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (saveAsTemplate == null) {
        break missingId;
      }

      id = R.id.showConditionsListButton;
      ListView showConditionsListButton = ViewBindings.findChildViewById(rootView, id);
      if (showConditionsListButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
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

      id = R.id.useTemplateListButton;
      ListView useTemplateListButton = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateListButton == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type throws ClassCastException
      // here, even though all children were found.
      return new CopingTacticDetailBinding((FrameLayout) rootView, addBar, addTacticButton,
          autotext, deleteTacticButton, descriptionEdit, doneTacticButton, editBar, examplesEdit,
          nameEdit, patientBarLayout, saveAsTemplate, showConditionsListButton, spacer,
          throbberLayout, toolbarLayout, useTemplateListButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required child therefore fails when bind runs, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

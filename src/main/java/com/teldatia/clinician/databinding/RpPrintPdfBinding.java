/*
 * Binds the rp_print_pdf layout to typed fields: an autocomplete field, an email edit, two date
 * buttons, a generate button, a header, nine checked text views, a nav bar menu and three included
 * layouts kept as their own bindings. inflate builds the root and passes it to bind. bind looks up
 * all nineteen views in a fixed order and constructs the binding only when every one is present.
 * The first absent id ends the call with a NullPointerException carrying that id's resource name,
 * so callers never see a partly built binding.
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

public final class RpPrintPdfBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout's top element must be a RelativeLayout.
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

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the binding built from the included patient bar root, not the view itself;
   * throbberLayout and toolbarLayout follow the same pattern.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * The nine tick fields are plain CheckedTextView references; their checked state lives on the
   * views, and this class neither reads nor changes it.
   */
  @NonNull
  public final CheckedTextView tickEnvironment;

  @NonNull
  public final CheckedTextView tickExercise;

  @NonNull
  public final CheckedTextView tickFeelings;

  @NonNull
  public final CheckedTextView tickHighRiskDetails;

  @NonNull
  public final CheckedTextView tickMotivation;

  @NonNull
  public final CheckedTextView tickPhysicalSensations;

  @NonNull
  public final CheckedTextView tickSkills;

  @NonNull
  public final CheckedTextView tickThoughtsAndNotes;

  @NonNull
  public final CheckedTextView tickTriggers;

  @NonNull
  public final Button toDateButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, and called only from bind after all nineteen lookups succeed. Argument order must
   * match the field assignments, since many parameters share a type and a swapped pair would still
   * compile.
   */
  private RpPrintPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull MaterialEditText emailEdit,
      @NonNull Button fromDateButton, @NonNull Button generatePDFButton,
      @NonNull TextView header1, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull CheckedTextView tickEnvironment, @NonNull CheckedTextView tickExercise,
      @NonNull CheckedTextView tickFeelings, @NonNull CheckedTextView tickHighRiskDetails,
      @NonNull CheckedTextView tickMotivation, @NonNull CheckedTextView tickPhysicalSensations,
      @NonNull CheckedTextView tickSkills, @NonNull CheckedTextView tickThoughtsAndNotes,
      @NonNull CheckedTextView tickTriggers, @NonNull Button toDateButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.emailEdit = emailEdit;
    this.fromDateButton = fromDateButton;
    this.generatePDFButton = generatePDFButton;
    this.header1 = header1;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.tickEnvironment = tickEnvironment;
    this.tickExercise = tickExercise;
    this.tickFeelings = tickFeelings;
    this.tickHighRiskDetails = tickHighRiskDetails;
    this.tickMotivation = tickMotivation;
    this.tickPhysicalSensations = tickPhysicalSensations;
    this.tickSkills = tickSkills;
    this.tickThoughtsAndNotes = tickThoughtsAndNotes;
    this.tickTriggers = tickTriggers;
    this.toDateButton = toDateButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpPrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attach is false here, and the view is added
    // below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rp_print_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpPrintPdfBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the failing lookup
    // so the throw reports it. For example, with tickSkills absent, the fourteen lookups before it
    // succeed, then id is R.id.tickSkills and the exception names that resource.
    missingId: {
      id = R.id.autotext;
      // findChildViewById returns null when no descendant has this id; its generic result is cast
      // on assignment, so a view of the wrong type throws ClassCastException instead.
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
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar binding is built right after its root is found; if a later lookup fails,
      // this object is dropped with the rest.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.tickEnvironment;
      // The ticks are looked up in constructor-parameter order, so when several are missing, the
      // earliest one here is the one reported.
      CheckedTextView tickEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tickEnvironment == null) {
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

      id = R.id.tickHighRiskDetails;
      CheckedTextView tickHighRiskDetails = ViewBindings.findChildViewById(rootView, id);
      if (tickHighRiskDetails == null) {
        break missingId;
      }

      id = R.id.tickMotivation;
      CheckedTextView tickMotivation = ViewBindings.findChildViewById(rootView, id);
      if (tickMotivation == null) {
        break missingId;
      }

      id = R.id.tickPhysicalSensations;
      CheckedTextView tickPhysicalSensations = ViewBindings.findChildViewById(rootView, id);
      if (tickPhysicalSensations == null) {
        break missingId;
      }

      id = R.id.tickSkills;
      CheckedTextView tickSkills = ViewBindings.findChildViewById(rootView, id);
      if (tickSkills == null) {
        break missingId;
      }

      id = R.id.tickThoughtsAndNotes;
      CheckedTextView tickThoughtsAndNotes = ViewBindings.findChildViewById(rootView, id);
      if (tickThoughtsAndNotes == null) {
        break missingId;
      }

      id = R.id.tickTriggers;
      CheckedTextView tickTriggers = ViewBindings.findChildViewById(rootView, id);
      if (tickTriggers == null) {
        break missingId;
      }

      id = R.id.toDateButton;
      Button toDateButton = ViewBindings.findChildViewById(rootView, id);
      if (toDateButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast to RelativeLayout happens only now, after every child lookup has passed, so a
      // wrong root type is the last thing to fail, with ClassCastException.
      return new RpPrintPdfBinding((RelativeLayout) rootView, autotext, emailEdit, fromDateButton,
          generatePDFButton, header1, navBarMenu, binding_patientBarLayout, binding_throbberLayout,
          tickEnvironment, tickExercise, tickFeelings, tickHighRiskDetails, tickMotivation,
          tickPhysicalSensations, tickSkills, tickThoughtsAndNotes, tickTriggers, toDateButton,
          binding_toolbarLayout);
    }
    // Converts the numeric id to its resource name for the message; the local and the label share
    // a name, but they live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

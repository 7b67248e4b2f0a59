/*
 * Holds typed references to every view the add-risky-event dialog layout needs, so callers reach
 * them through fields instead of repeated id lookups. A caller either inflates the layout through
 * an inflate overload or hands an already-inflated root to bind. Both paths end in bind, which
 * looks up each required view, wraps the three included layouts in their own binding objects, and
 * only then calls the private constructor. Every field is final and set once, and a missing view
 * stops binding with a NullPointerException naming that view's resource id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldatia.clinician.util.Segmented1To10Scale;
import com.teldatia.clinician.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddRiskyEventDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and reached only through getRoot, whose return type
   * narrows the ViewBinding contract to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertTimeSection;

  @NonNull
  public final SegmentedGroup alertTimeSelector;

  @NonNull
  public final MaterialEditText backupPlanEdit;

  @NonNull
  public final MaterialEditText copingPlanEdit;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final RadioButton fifteenMin;

  @NonNull
  public final TextView howRiskyText;

  @NonNull
  public final RadioButton oneHour;

  /**
   * Holds the binding of the included patient bar rather than its root view, so the bar's children
   * are reached as fields of patientBarLayout, not of this class.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Segmented1To10Scale riskySelector;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SegmentedYesNo setAlertSelector;

  @NonNull
  public final RadioButton thirtyMin;

  /**
   * Like patientBarLayout, this field and toolbarLayout hold child bindings that bind builds from
   * the include roots.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialEditText triggersEdit;

  @NonNull
  public final RadioButton twentyFourHours;

  @NonNull
  public final RadioButton twoHours;

  @NonNull
  public final TextView whenText;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked non-null.
   */
  private FragmentAddRiskyEventDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertTimeSection, @NonNull SegmentedGroup alertTimeSelector,
      @NonNull MaterialEditText backupPlanEdit, @NonNull MaterialEditText copingPlanEdit,
      @NonNull Button dateTimeButton, @NonNull Button doneButton,
      @NonNull MaterialEditText editName, @NonNull RadioButton fifteenMin,
      @NonNull TextView howRiskyText, @NonNull RadioButton oneHour,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Segmented1To10Scale riskySelector,
      @NonNull ScrollView scrollView, @NonNull SegmentedYesNo setAlertSelector,
      @NonNull RadioButton thirtyMin, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull MaterialEditText triggersEdit,
      @NonNull RadioButton twentyFourHours, @NonNull RadioButton twoHours,
      @NonNull TextView whenText) {
    this.rootView = rootView;
    this.alertTimeSection = alertTimeSection;
    this.alertTimeSelector = alertTimeSelector;
    this.backupPlanEdit = backupPlanEdit;
    this.copingPlanEdit = copingPlanEdit;
    this.dateTimeButton = dateTimeButton;
    this.doneButton = doneButton;
    this.editName = editName;
    this.fifteenMin = fifteenMin;
    this.howRiskyText = howRiskyText;
    this.oneHour = oneHour;
    this.patientBarLayout = patientBarLayout;
    this.riskySelector = riskySelector;
    this.scrollView = scrollView;
    this.setAlertSelector = setAlertSelector;
    this.thirtyMin = thirtyMin;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.triggersEdit = triggersEdit;
    this.twentyFourHours = twentyFourHours;
    this.twoHours = twoHours;
    this.whenText = whenText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRiskyEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiskyEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater can still use parent to build layout params for
    // the root, while attaching is done separately below. Either way, bind receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_add_risky_event_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRiskyEventDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup writes its id first and breaks out on null, so reaching the return means all 21
    // views were found. Lookups run in field order, so when several views are missing only the
    // first in that order is reported.
    missingId: {
      id = R.id.alert_time_section;
      // The result is cast to the assignment's type; if the view under this id is of another
      // class, the lookup fails with ClassCastException before the null check is reached.
      LinearLayout alertTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeSection == null) {
        break missingId;
      }

      id = R.id.alert_time_selector;
      SegmentedGroup alertTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeSelector == null) {
        break missingId;
      }

      id = R.id.backup_plan_edit;
      MaterialEditText backupPlanEdit = ViewBindings.findChildViewById(rootView, id);
      if (backupPlanEdit == null) {
        break missingId;
      }

      id = R.id.coping_plan_edit;
      MaterialEditText copingPlanEdit = ViewBindings.findChildViewById(rootView, id);
      if (copingPlanEdit == null) {
        break missingId;
      }

      id = R.id.date_time_button;
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.fifteen_min;
      RadioButton fifteenMin = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMin == null) {
        break missingId;
      }

      id = R.id.how_risky_text;
      TextView howRiskyText = ViewBindings.findChildViewById(rootView, id);
      if (howRiskyText == null) {
        break missingId;
      }

      id = R.id.one_hour;
      RadioButton oneHour = ViewBindings.findChildViewById(rootView, id);
      if (oneHour == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are fetched as a plain View because only their root is needed here;
      // PatientBarBinding.bind then resolves the views inside it.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.risky_selector;
      Segmented1To10Scale riskySelector = ViewBindings.findChildViewById(rootView, id);
      if (riskySelector == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_alert_selector;
      SegmentedYesNo setAlertSelector = ViewBindings.findChildViewById(rootView, id);
      if (setAlertSelector == null) {
        break missingId;
      }

      id = R.id.thirty_min;
      RadioButton thirtyMin = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMin == null) {
        break missingId;
      }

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

      id = R.id.triggers_edit;
      MaterialEditText triggersEdit = ViewBindings.findChildViewById(rootView, id);
      if (triggersEdit == null) {
        break missingId;
      }

      id = R.id.twenty_four_hours;
      RadioButton twentyFourHours = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHours == null) {
        break missingId;
      }

      id = R.id.two_hours;
      RadioButton twoHours = ViewBindings.findChildViewById(rootView, id);
      if (twoHours == null) {
        break missingId;
      }

      id = R.id.when_text;
      TextView whenText = ViewBindings.findChildViewById(rootView, id);
      if (whenText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; passing a root of any other type
      // to bind fails here with ClassCastException, after all lookups have succeeded.
      return new FragmentAddRiskyEventDialogBinding((RelativeLayout) rootView, alertTimeSection,
          alertTimeSelector, backupPlanEdit, copingPlanEdit, dateTimeButton, doneButton, editName,
          fifteenMin, howRiskyText, oneHour, binding_patientBarLayout, riskySelector, scrollView,
          setAlertSelector, thirtyMin, binding_throbberLayout, binding_toolbarLayout, triggersEdit,
          twentyFourHours, twoHours, whenText);
    }
    // Reached only through a break. getResourceName turns the int id into package:type/entry form,
    // so a missing edit_name gives a message ending in ":id/edit_name" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

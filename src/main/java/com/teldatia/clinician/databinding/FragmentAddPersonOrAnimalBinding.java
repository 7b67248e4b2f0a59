/*
 * Binds the person-or-animal form layout, rooted in a RelativeLayout, to twenty-one typed public
 * fields plus that root. inflate loads the layout and passes its root to bind. bind resolves each
 * required id in a fixed order, wraps the patient bar and toolbar includes in their own bindings,
 * and only then constructs the instance, so every field is non-null once the object exists. The
 * four radio buttons, the two segmented selectors and the recycler list are exposed as they are.
 * No listener, adapter or checked state is set on them here, which leaves that to the code holding
 * the binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddPersonOrAnimalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout beaconAlertLayout;

  @NonNull
  public final SegmentedYesNo beaconAlertSelector;

  @NonNull
  public final Button contactsButton;

  /**
   * One of four separate RadioButton fields: decline, neutral, no and yes. Each is bound on its
   * own, apart from influenceSelector, so which group a button belongs to is set by the layout,
   * not by this class.
   */
  @NonNull
  public final RadioButton declineButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final SegmentedGroup influenceSelector;

  @NonNull
  public final MaterialEditText mobilePhoneNumber;

  @NonNull
  public final Button modifyRelationshipButton;

  @NonNull
  public final MaterialEditText name;

  @NonNull
  public final RadioButton neutralButton;

  @NonNull
  public final RadioButton noButton;

  /**
   * A nested binding rather than a View, built over the root of the included patient bar layout.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView positiveInfluenceText;

  @NonNull
  public final RecyclerView relationshipList;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton sudsInfoButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton yesButton;

  /**
   * Private, and bind is its only caller. bind's argument order must match this parameter list:
   * several neighbours share a type, such as the four RadioButtons, so a swap would still compile
   * and silently bind the wrong view.
   */
  private FragmentAddPersonOrAnimalBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout beaconAlertLayout,
      @NonNull SegmentedYesNo beaconAlertSelector, @NonNull Button contactsButton,
      @NonNull RadioButton declineButton, @NonNull Button doneButton,
      @NonNull SegmentedGroup influenceSelector, @NonNull MaterialEditText mobilePhoneNumber,
      @NonNull Button modifyRelationshipButton, @NonNull MaterialEditText name,
      @NonNull RadioButton neutralButton, @NonNull RadioButton noButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView positiveInfluenceText, @NonNull RecyclerView relationshipList,
      @NonNull TextView relationshipText, @NonNull ScrollView scrollView,
      @NonNull ImageButton sudsInfoButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.beaconAlertLayout = beaconAlertLayout;
    this.beaconAlertSelector = beaconAlertSelector;
    this.contactsButton = contactsButton;
    this.declineButton = declineButton;
    this.doneButton = doneButton;
    this.influenceSelector = influenceSelector;
    this.mobilePhoneNumber = mobilePhoneNumber;
    this.modifyRelationshipButton = modifyRelationshipButton;
    this.name = name;
    this.neutralButton = neutralButton;
    this.noButton = noButton;
    this.patientBarLayout = patientBarLayout;
    this.phoneLayout = phoneLayout;
    this.positiveInfluenceText = positiveInfluenceText;
    this.relationshipList = relationshipList;
    this.relationshipText = relationshipText;
    this.scrollView = scrollView;
    this.sudsInfoButton = sudsInfoButton;
    this.toolbarLayout = toolbarLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses a non-null parent only for layout params.
    // Attaching is done by the next step, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_person_or_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name, and the first missing one ends the
      // block. For example, if both name and phone_layout were absent, id would hold R.id.name at
      // the break, and only that id would be reported.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.beacon_alert_layout;
      LinearLayout beaconAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (beaconAlertLayout == null) {
        break missingId;
      }

      id = R.id.beacon_alert_selector;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // is not a SegmentedYesNo, the ClassCastException arises on this line rather than as a
      // missing-view error.
      SegmentedYesNo beaconAlertSelector = ViewBindings.findChildViewById(rootView, id);
      if (beaconAlertSelector == null) {
        break missingId;
      }

      id = R.id.contacts_button;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      RadioButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.influence_selector;
      SegmentedGroup influenceSelector = ViewBindings.findChildViewById(rootView, id);
      if (influenceSelector == null) {
        break missingId;
      }

      id = R.id.mobile_phone_number;
      MaterialEditText mobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.modify_relationship_button;
      Button modifyRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyRelationshipButton == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      RadioButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Binding the include before continuing means an error inside PatientBarBinding.bind
      // surfaces before any later outer id, such as phone_layout, is checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.positive_influence_text;
      TextView positiveInfluenceText = ViewBindings.findChildViewById(rootView, id);
      if (positiveInfluenceText == null) {
        break missingId;
      }

      id = R.id.relationship_list;
      // Only the list view itself is bound; no adapter or layout manager is set here. Anything the
      // list needs must come from the layout or from the code holding this binding.
      RecyclerView relationshipList = ViewBindings.findChildViewById(rootView, id);
      if (relationshipList == null) {
        break missingId;
      }

      id = R.id.relationship_text;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suds_info_button;
      ImageButton sudsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (sudsInfoButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as the patient bar, as a nested binding rather
      // than a raw View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed, so the constructor never receives a
      // null argument.
      return new FragmentAddPersonOrAnimalBinding((RelativeLayout) rootView, autotext,
          beaconAlertLayout, beaconAlertSelector, contactsButton, declineButton, doneButton,
          influenceSelector, mobilePhoneNumber, modifyRelationshipButton, name, neutralButton,
          noButton, binding_patientBarLayout, phoneLayout, positiveInfluenceText, relationshipList,
          relationshipText, scrollView, sudsInfoButton, binding_toolbarLayout, yesButton);
    }
    // getResourceName renders the failing int as a name of the form package:id/yes_button. Any
    // other exit from the block arrives here with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated activity_united_healthcare_ask_admissions layout, giving typed access to
 * fourteen child views: text fields, two scroll views, a list, buttons and one nested
 * ThrobberBinding. Both inflate methods inflate the layout and hand it to bind. bind looks up each
 * id in a fixed order, stops at the first one it can't find and throws a NullPointerException
 * naming it. Otherwise it passes everything to the private constructor. The fields are final, so a
 * binding always refers to the same views it was built with.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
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

public final class ActivityUnitedHealthcareAskAdmissionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view the caller places on screen, and all other fields are
   * found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  /**
   * Typed as the project's SoftKeyboardHandledLinearLayout, so the layout must use that class for
   * mainView or bind fails on the cast.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final MaterialEditText patientExtraDetailsEdit;

  @NonNull
  public final MaterialEditText patientFirstNameEdit;

  @NonNull
  public final MaterialEditText patientLastNameEdit;

  @NonNull
  public final ScrollView patientScrollView;

  @NonNull
  public final MaterialEditText teamMemberEmailEdit;

  @NonNull
  public final MaterialEditText teamMemberNameEdit;

  @NonNull
  public final ScrollView teamMemberScrollView;

  /**
   * Holds the binding made from the included throbber view rather than the view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button useExistingNameButton;

  /**
   * Private, so instances only come from bind after all fourteen lookups have succeeded.
   */
  private ActivityUnitedHealthcareAskAdmissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull ListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull MaterialEditText patientExtraDetailsEdit,
      @NonNull MaterialEditText patientFirstNameEdit,
      @NonNull MaterialEditText patientLastNameEdit, @NonNull ScrollView patientScrollView,
      @NonNull MaterialEditText teamMemberEmailEdit, @NonNull MaterialEditText teamMemberNameEdit,
      @NonNull ScrollView teamMemberScrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull TextView topPara, @NonNull Button useExistingNameButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.listView = listView;
    this.mainView = mainView;
    this.patientExtraDetailsEdit = patientExtraDetailsEdit;
    this.patientFirstNameEdit = patientFirstNameEdit;
    this.patientLastNameEdit = patientLastNameEdit;
    this.patientScrollView = patientScrollView;
    this.teamMemberEmailEdit = teamMemberEmailEdit;
    this.teamMemberNameEdit = teamMemberNameEdit;
    this.teamMemberScrollView = teamMemberScrollView;
    this.throbberLayout = throbberLayout;
    this.topPara = topPara;
    this.useExistingNameButton = useExistingNameButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareAskAdmissionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareAskAdmissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters; the manual
    // addView below means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_united_healthcare_ask_admissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareAskAdmissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autotext;
      // findChildViewById returns whatever view has the id and the assignment casts it, so a view
      // of the wrong class throws ClassCastException instead of reaching the null check.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.patientExtraDetailsEdit;
      // patientExtraDetailsEdit and the four other MaterialEditText lookups share a type, so the
      // compiler can't tell them apart; each is tied to its field only by the id used here.
      MaterialEditText patientExtraDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (patientExtraDetailsEdit == null) {
        break missingId;
      }

      id = R.id.patientFirstNameEdit;
      MaterialEditText patientFirstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (patientFirstNameEdit == null) {
        break missingId;
      }

      id = R.id.patientLastNameEdit;
      MaterialEditText patientLastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (patientLastNameEdit == null) {
        break missingId;
      }

      id = R.id.patientScrollView;
      ScrollView patientScrollView = ViewBindings.findChildViewById(rootView, id);
      if (patientScrollView == null) {
        break missingId;
      }

      id = R.id.teamMemberEmailEdit;
      MaterialEditText teamMemberEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberEmailEdit == null) {
        break missingId;
      }

      id = R.id.teamMemberNameEdit;
      MaterialEditText teamMemberNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberNameEdit == null) {
        break missingId;
      }

      id = R.id.teamMemberScrollView;
      ScrollView teamMemberScrollView = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberScrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so an error inside ThrobberBinding.bind is raised
      // before topPara and useExistingNameButton are checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.useExistingNameButton;
      Button useExistingNameButton = ViewBindings.findChildViewById(rootView, id);
      if (useExistingNameButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Five MaterialEditTexts, two
      // ScrollViews and two Buttons share types, so swapping two of them would still compile but
      // wire the wrong views.
      return new ActivityUnitedHealthcareAskAdmissionsBinding((RelativeLayout) rootView, autotext,
          doneButton, listView, mainView, patientExtraDetailsEdit, patientFirstNameEdit,
          patientLastNameEdit, patientScrollView, teamMemberEmailEdit, teamMemberNameEdit,
          teamMemberScrollView, binding_throbberLayout, topPara, useExistingNameButton);
    }
    // When several views are missing, only the first in lookup order is reported. If only
    // useExistingNameButton is absent, the thirteen earlier lookups pass and id ends as
    // R.id.useExistingNameButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

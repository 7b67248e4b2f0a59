/*
 * Wraps an inflated activity_united_healthcare_dob_lookup layout, exposing eleven child views as
 * typed final fields, three of them as nested bindings for included sub-layouts. The inflate
 * overloads create the view tree and delegate to bind. bind searches the tree id by id in a fixed
 * order, converts the included patient bar, throbber and toolbar views into their own bindings,
 * and builds the instance. If any id isn't found it throws a NullPointerException carrying that
 * id's resource name.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityUnitedHealthcareDobLookupBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; bind casts the view it receives to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button dateOfBirthButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * A PatientBarNotAutoBinding, not the PatientBarBinding used elsewhere, so the included layout
   * here must match what PatientBarNotAutoBinding.bind expects.
   */
  @NonNull
  public final PatientBarNotAutoBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button useExistingNameButton;

  /**
   * Private, so only bind creates instances, and only once all eleven views are found.
   */
  private ActivityUnitedHealthcareDobLookupBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button dateOfBirthButton,
      @NonNull Button doneButton, @NonNull MaterialEditText firstNameEdit,
      @NonNull MaterialEditText lastNameEdit, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull PatientBarNotAutoBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topPara,
      @NonNull Button useExistingNameButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.dateOfBirthButton = dateOfBirthButton;
    this.doneButton = doneButton;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
    this.useExistingNameButton = useExistingNameButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareDobLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the view stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareDobLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent true adds it by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_united_healthcare_dob_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareDobLookupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.dateOfBirthButton;
      // Assigned to a Button, so a view with this id that isn't a Button throws ClassCastException
      // here instead of reaching the null check.
      Button dateOfBirthButton = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      MaterialEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Each included view is converted to its nested binding as soon as it is found, so an error
      // inside one of these binds stops the lookups that follow.
      PatientBarNotAutoBinding binding_patientBarLayout =
          PatientBarNotAutoBinding.bind(patientBarLayout);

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

      // dateOfBirthButton, doneButton and useExistingNameButton are all Buttons, and firstNameEdit
      // and lastNameEdit share a type, so the argument order alone keeps each field on its own
      // view.
      return new ActivityUnitedHealthcareDobLookupBinding((RelativeLayout) rootView, autotext,
          dateOfBirthButton, doneButton, firstNameEdit, lastNameEdit, mainView,
          binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout, topPara,
          useExistingNameButton);
    }
    // If, say, firstNameEdit and topPara are both missing, firstNameEdit is found to be absent
    // first, so id is R.id.firstNameEdit and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

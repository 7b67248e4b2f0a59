/*
 * Gives typed access to a form-like layout rooted in a RelativeLayout: three MaterialEditText
 * fields, an autocomplete text view, a SoftKeyboardHandledLinearLayout container, a FrameLayout,
 * seven buttons, a text view and two included layouts with their own bindings. inflate creates the
 * tree and hands it to bind, which resolves sixteen ids in a fixed order. The binding is
 * constructed only when every id resolves. The first id with no view stops the process, and its
 * resource name is put into a NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityUnitedHealthcareMemberDetailsBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button askLaterButton;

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

  /**
   * Typed as SoftKeyboardHandledLinearLayout, so the view with this id in the layout must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final MaterialEditText memberIDEdit;

  /**
   * Looked up separately from memberIDEdit; both are required, so taking either out of the layout
   * makes bind throw.
   */
  @NonNull
  public final FrameLayout memberIdContainer;

  @NonNull
  public final PatientBarNotAutoBinding patientBarLayout;

  @NonNull
  public final Button preferDateOfBirthButton;

  @NonNull
  public final Button requestAdmissionsToEnterMemberIdButton;

  @NonNull
  public final Button requestPatientEntry;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button useExistingNameButton;

  /**
   * Private, so instances come only from bind after every view has been checked; the parameters
   * follow the order in which bind looks the views up.
   */
  private ActivityUnitedHealthcareMemberDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button askLaterButton, @NonNull AutoCompleteTextView autotext,
      @NonNull Button dateOfBirthButton, @NonNull Button doneButton,
      @NonNull MaterialEditText firstNameEdit, @NonNull MaterialEditText lastNameEdit,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull MaterialEditText memberIDEdit,
      @NonNull FrameLayout memberIdContainer, @NonNull PatientBarNotAutoBinding patientBarLayout,
      @NonNull Button preferDateOfBirthButton,
      @NonNull Button requestAdmissionsToEnterMemberIdButton, @NonNull Button requestPatientEntry,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView topPara,
      @NonNull Button useExistingNameButton) {
    this.rootView = rootView;
    this.askLaterButton = askLaterButton;
    this.autotext = autotext;
    this.dateOfBirthButton = dateOfBirthButton;
    this.doneButton = doneButton;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.mainView = mainView;
    this.memberIDEdit = memberIDEdit;
    this.memberIdContainer = memberIdContainer;
    this.patientBarLayout = patientBarLayout;
    this.preferDateOfBirthButton = preferDateOfBirthButton;
    this.requestAdmissionsToEnterMemberIdButton = requestAdmissionsToEnterMemberIdButton;
    this.requestPatientEntry = requestPatientEntry;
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
  public static ActivityUnitedHealthcareMemberDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters; attaching is done explicitly after
    // inflation, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_united_healthcare_member_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberDetailsBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup and is read only after the labelled block ends early,
    // which is how the error message identifies the view.
    int id;
    missingId: {
      id = R.id.askLaterButton;
      Button askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.dateOfBirthButton;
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

      // The order of lookups matters: if both mainView and topPara were missing, id would hold
      // R.id.mainView when the break happens, and only mainView would be named.
      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.memberIDEdit;
      MaterialEditText memberIDEdit = ViewBindings.findChildViewById(rootView, id);
      if (memberIDEdit == null) {
        break missingId;
      }

      id = R.id.memberIdContainer;
      FrameLayout memberIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberIdContainer == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included patient bar becomes its own binding here; if that nested bind throws, the
      // views after it are never checked.
      PatientBarNotAutoBinding patientBarLayout = PatientBarNotAutoBinding.bind(patient_bar_layout);

      id = R.id.preferDateOfBirthButton;
      Button preferDateOfBirthButton = ViewBindings.findChildViewById(rootView, id);
      if (preferDateOfBirthButton == null) {
        break missingId;
      }

      id = R.id.requestAdmissionsToEnterMemberIdButton;
      Button requestAdmissionsToEnterMemberIdButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAdmissionsToEnterMemberIdButton == null) {
        break missingId;
      }

      id = R.id.requestPatientEntry;
      Button requestPatientEntry = ViewBindings.findChildViewById(rootView, id);
      if (requestPatientEntry == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Same pattern as the patient bar: the raw included view is found first, then wrapped in its
      // binding.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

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

      // All sixteen lookups succeeded; the root cast requires a RelativeLayout.
      return new ActivityUnitedHealthcareMemberDetailsBinding((RelativeLayout) rootView,
          askLaterButton, autotext, dateOfBirthButton, doneButton, firstNameEdit, lastNameEdit,
          mainView, memberIDEdit, memberIdContainer, patientBarLayout, preferDateOfBirthButton,
          requestAdmissionsToEnterMemberIdButton, requestPatientEntry, throbberLayout, topPara,
          useExistingNameButton);
    }
    // getResourceName turns the numeric id of the first missing view into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

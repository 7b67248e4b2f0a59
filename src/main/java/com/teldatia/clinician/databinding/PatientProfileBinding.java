/*
 * Binds the children of the patient_profile layout to final fields: edit fields, gender radio
 * buttons, color controls, navigation menu and three included sections. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all twenty-three children by id in a
 * fixed order, wraps the included patient bar, loading indicator and toolbar sections in their own
 * bindings, and builds the instance only if every lookup succeeds. The first absent child ends the
 * search with a NullPointerException naming its id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class PatientProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appNameSection;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView bestAppName;

  @NonNull
  public final LinearLayout colorButton;

  /**
   * Typed as a plain View because bind looks it up as View, so no narrower widget type is required
   * of it.
   */
  @NonNull
  public final View colorButtonColorFill;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialEditText displayFullNameEdit;

  @NonNull
  public final MaterialEditText displayNameEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView genderLabel;

  /**
   * The three gender radio buttons are kept in their own fields, apart from this group.
   */
  @NonNull
  public final SegmentedGroup genderMaleFemale;

  @NonNull
  public final RadioButton genderMaleFemaleFemale;

  @NonNull
  public final RadioButton genderMaleFemaleMale;

  @NonNull
  public final RadioButton genderMaleFemaleNonBinary;

  /**
   * Uses a project layout class, so the view under mainView must be that type for the lookup
   * result to be assigned without a ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final Button rerunOnboardingWizard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PatientProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appNameSection, @NonNull AutoCompleteTextView autotext,
      @NonNull ImageView avatar, @NonNull TextView bestAppName, @NonNull LinearLayout colorButton,
      @NonNull View colorButtonColorFill, @NonNull LinearLayout content,
      @NonNull MaterialEditText displayFullNameEdit, @NonNull MaterialEditText displayNameEdit,
      @NonNull MaterialEditText emailEdit, @NonNull TextView genderLabel,
      @NonNull SegmentedGroup genderMaleFemale, @NonNull RadioButton genderMaleFemaleFemale,
      @NonNull RadioButton genderMaleFemaleMale, @NonNull RadioButton genderMaleFemaleNonBinary,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull MaterialEditText phoneEdit,
      @NonNull Button rerunOnboardingWizard, @NonNull ScrollView scrollView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.appNameSection = appNameSection;
    this.autotext = autotext;
    this.avatar = avatar;
    this.bestAppName = bestAppName;
    this.colorButton = colorButton;
    this.colorButtonColorFill = colorButtonColorFill;
    this.content = content;
    this.displayFullNameEdit = displayFullNameEdit;
    this.displayNameEdit = displayNameEdit;
    this.emailEdit = emailEdit;
    this.genderLabel = genderLabel;
    this.genderMaleFemale = genderMaleFemale;
    this.genderMaleFemaleFemale = genderMaleFemaleFemale;
    this.genderMaleFemaleMale = genderMaleFemaleMale;
    this.genderMaleFemaleNonBinary = genderMaleFemaleNonBinary;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.phoneEdit = phoneEdit;
    this.rerunOnboardingWizard = rerunOnboardingWizard;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root carries no parent layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so inflate returns it rather than parent; when
    // attachToParent is true, addView then attaches it.
    View root = inflater.inflate(R.layout.patient_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientProfileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Every lookup below follows one pattern: set id, search under rootView, and break out of this
    // labeled block on null, so id always names the view that failed.
    missingId: {
      id = R.id.app_name_section;
      LinearLayout appNameSection = ViewBindings.findChildViewById(rootView, id);
      if (appNameSection == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.best_app_name;
      TextView bestAppName = ViewBindings.findChildViewById(rootView, id);
      if (bestAppName == null) {
        break missingId;
      }

      id = R.id.colorButton;
      LinearLayout colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.colorButtonColorFill;
      View colorButtonColorFill = ViewBindings.findChildViewById(rootView, id);
      if (colorButtonColorFill == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.displayFullNameEdit;
      MaterialEditText displayFullNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (displayFullNameEdit == null) {
        break missingId;
      }

      id = R.id.displayNameEdit;
      MaterialEditText displayNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (displayNameEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale;
      SegmentedGroup genderMaleFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemale == null) {
        break missingId;
      }

      // Each radio button is searched from rootView, not from inside genderMaleFemale, so it is
      // found wherever it sits under the root.
      id = R.id.genderMaleFemale_Female;
      RadioButton genderMaleFemaleFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleFemale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_Male;
      RadioButton genderMaleFemaleMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleMale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_NonBinary;
      RadioButton genderMaleFemaleNonBinary = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleNonBinary == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The navigation menu is a project view type. The lookup result is assigned to that type, so
      // the view under this id must be a BarMenu.
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included patient bar is replaced by its own binding. Callers reach its children
      // through patientBarLayout, not through a raw view.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.rerunOnboardingWizard;
      Button rerunOnboardingWizard = ViewBindings.findChildViewById(rootView, id);
      if (rerunOnboardingWizard == null) {
        break missingId;
      }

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
      // Made only after throbber_layout was found, so a missing include never reaches the nested
      // bind.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only after all twenty-three children were found. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new PatientProfileBinding((RelativeLayout) rootView, appNameSection, autotext, avatar,
          bestAppName, colorButton, colorButtonColorFill, content, displayFullNameEdit,
          displayNameEdit, emailEdit, genderLabel, genderMaleFemale, genderMaleFemaleFemale,
          genderMaleFemaleMale, genderMaleFemaleNonBinary, mainView, navBarMenu, patientBarLayout,
          phoneEdit, rerunOnboardingWizard, scrollView, throbberLayout, toolbarLayout);
    }
    // getResourceName gives "package:type/entry"; for instance, a missing phone field gives
    // "com.teldatia.clinician:id/phoneEdit". Lookups after the first failure never run, so fixing
    // one missing view may reveal the next on the following call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the radio buttons, their segmented groups, the action buttons, a text view and two
 * included layouts of the settings_development layout into one object. Both inflate overloads hand
 * the inflated root to bind, and bind can also wrap a root inflated elsewhere. bind looks up every
 * view in a fixed order and stops at the first that is missing. It then throws with that view's
 * resource name, so a caller either gets all twenty-two children or no binding at all. The fields
 * are public and final and are set once by the private constructor. Listeners and state are left
 * to the caller.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsDevelopmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton buttonDevelop;

  @NonNull
  public final RadioButton buttonLocalhost;

  @NonNull
  public final RadioButton buttonProd;

  @NonNull
  public final RadioButton buttonStaging;

  @NonNull
  public final Button clearSessionKey;

  @NonNull
  public final Button corruptLongLivedSecret;

  @NonNull
  public final Button fastCreateAccountButton;

  /**
   * Holds only the group view. The two RadioButton fields after it are looked up from the root on
   * their own, and bind never checks that they sit inside this group.
   */
  @NonNull
  public final SegmentedGroup pretendToBeInHawaiiYesNo;

  @NonNull
  public final RadioButton pretendToBeInHawaiiYesNoNo;

  @NonNull
  public final RadioButton pretendToBeInHawaiiYesNoYes;

  @NonNull
  public final Button readFromPatientDataProvider;

  /**
   * The four button_* RadioButton fields are found by their own ids from the root, not through
   * this group, so moving one out of the group in the layout still binds without error.
   */
  @NonNull
  public final SegmentedGroup serverGroup;

  /**
   * This field holds a binding object rather than a view, so the throbber's own children are
   * reached through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button unitedHealthcareResetButton;

  @NonNull
  public final Button unitedHealthcareTimeShiftPauseButton;

  @NonNull
  public final Button unitedHealthcareWhitelistButton;

  /**
   * The only TextView here, typed so callers can set its text without a cast.
   */
  @NonNull
  public final TextView versionAndBuildTextView;

  @NonNull
  public final SegmentedGroup visiblyShowNonProdYesNo;

  @NonNull
  public final RadioButton visiblyShowNonProdYesNoInvisible;

  @NonNull
  public final RadioButton visiblyShowNonProdYesNoVisible;

  @NonNull
  public final Button writeForClinicianDataProvider;

  /**
   * The single call in bind must pass the arguments in this exact order. Many parameters share the
   * types RadioButton, Button and SegmentedGroup, so a swapped pair still compiles but silently
   * puts one view into another's field.
   */
  private SettingsDevelopmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonDevelop, @NonNull RadioButton buttonLocalhost,
      @NonNull RadioButton buttonProd, @NonNull RadioButton buttonStaging,
      @NonNull Button clearSessionKey, @NonNull Button corruptLongLivedSecret,
      @NonNull Button fastCreateAccountButton, @NonNull SegmentedGroup pretendToBeInHawaiiYesNo,
      @NonNull RadioButton pretendToBeInHawaiiYesNoNo,
      @NonNull RadioButton pretendToBeInHawaiiYesNoYes,
      @NonNull Button readFromPatientDataProvider, @NonNull SegmentedGroup serverGroup,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button unitedHealthcareResetButton,
      @NonNull Button unitedHealthcareTimeShiftPauseButton,
      @NonNull Button unitedHealthcareWhitelistButton, @NonNull TextView versionAndBuildTextView,
      @NonNull SegmentedGroup visiblyShowNonProdYesNo,
      @NonNull RadioButton visiblyShowNonProdYesNoInvisible,
      @NonNull RadioButton visiblyShowNonProdYesNoVisible,
      @NonNull Button writeForClinicianDataProvider) {
    this.rootView = rootView;
    this.buttonDevelop = buttonDevelop;
    this.buttonLocalhost = buttonLocalhost;
    this.buttonProd = buttonProd;
    this.buttonStaging = buttonStaging;
    this.clearSessionKey = clearSessionKey;
    this.corruptLongLivedSecret = corruptLongLivedSecret;
    this.fastCreateAccountButton = fastCreateAccountButton;
    this.pretendToBeInHawaiiYesNo = pretendToBeInHawaiiYesNo;
    this.pretendToBeInHawaiiYesNoNo = pretendToBeInHawaiiYesNoNo;
    this.pretendToBeInHawaiiYesNoYes = pretendToBeInHawaiiYesNoYes;
    this.readFromPatientDataProvider = readFromPatientDataProvider;
    this.serverGroup = serverGroup;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.unitedHealthcareResetButton = unitedHealthcareResetButton;
    this.unitedHealthcareTimeShiftPauseButton = unitedHealthcareTimeShiftPauseButton;
    this.unitedHealthcareWhitelistButton = unitedHealthcareWhitelistButton;
    this.versionAndBuildTextView = versionAndBuildTextView;
    this.visiblyShowNonProdYesNo = visiblyShowNonProdYesNo;
    this.visiblyShowNonProdYesNoInvisible = visiblyShowNonProdYesNoInvisible;
    this.visiblyShowNonProdYesNoVisible = visiblyShowNonProdYesNoVisible;
    this.writeForClinicianDataProvider = writeForClinicianDataProvider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no container from which to build layout params
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent,
    // and bind needs the layout's own root. A true attachToParent therefore requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.settings_development, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDevelopmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Before each lookup, id is set to that view's id, so a break leaves id naming the first
    // missing view and skips every later lookup.
    missingId: {
      id = R.id.button_develop;
      // The generic lookup returns whatever type the variable asks for. If the view with this id
      // is of another class, the assignment throws ClassCastException rather than returning null.
      RadioButton buttonDevelop = ViewBindings.findChildViewById(rootView, id);
      if (buttonDevelop == null) {
        break missingId;
      }

      id = R.id.button_localhost;
      RadioButton buttonLocalhost = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocalhost == null) {
        break missingId;
      }

      id = R.id.button_prod;
      RadioButton buttonProd = ViewBindings.findChildViewById(rootView, id);
      if (buttonProd == null) {
        break missingId;
      }

      id = R.id.button_staging;
      RadioButton buttonStaging = ViewBindings.findChildViewById(rootView, id);
      if (buttonStaging == null) {
        break missingId;
      }

      id = R.id.clearSessionKey;
      Button clearSessionKey = ViewBindings.findChildViewById(rootView, id);
      if (clearSessionKey == null) {
        break missingId;
      }

      id = R.id.corruptLongLivedSecret;
      Button corruptLongLivedSecret = ViewBindings.findChildViewById(rootView, id);
      if (corruptLongLivedSecret == null) {
        break missingId;
      }

      id = R.id.fastCreateAccountButton;
      Button fastCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (fastCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.pretendToBeInHawaiiYesNo;
      // SegmentedGroup is a view class from a library, and it is bound by id like the other views;
      // only the variable's type differs.
      SegmentedGroup pretendToBeInHawaiiYesNo = ViewBindings.findChildViewById(rootView, id);
      if (pretendToBeInHawaiiYesNo == null) {
        break missingId;
      }

      id = R.id.pretendToBeInHawaiiYesNo_No;
      RadioButton pretendToBeInHawaiiYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (pretendToBeInHawaiiYesNoNo == null) {
        break missingId;
      }

      id = R.id.pretendToBeInHawaiiYesNo_Yes;
      RadioButton pretendToBeInHawaiiYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (pretendToBeInHawaiiYesNoYes == null) {
        break missingId;
      }

      id = R.id.readFromPatientDataProvider;
      Button readFromPatientDataProvider = ViewBindings.findChildViewById(rootView, id);
      if (readFromPatientDataProvider == null) {
        break missingId;
      }

      id = R.id.server_group;
      SegmentedGroup serverGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverGroup == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included layouts are found as plain Views and then passed to their own bind methods.
      // Any exception thrown inside those calls passes straight out of this method.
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

      id = R.id.unitedHealthcareResetButton;
      Button unitedHealthcareResetButton = ViewBindings.findChildViewById(rootView, id);
      if (unitedHealthcareResetButton == null) {
        break missingId;
      }

      id = R.id.unitedHealthcareTimeShiftPauseButton;
      Button unitedHealthcareTimeShiftPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (unitedHealthcareTimeShiftPauseButton == null) {
        break missingId;
      }

      id = R.id.unitedHealthcareWhitelistButton;
      Button unitedHealthcareWhitelistButton = ViewBindings.findChildViewById(rootView, id);
      if (unitedHealthcareWhitelistButton == null) {
        break missingId;
      }

      id = R.id.versionAndBuildTextView;
      TextView versionAndBuildTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionAndBuildTextView == null) {
        break missingId;
      }

      id = R.id.visiblyShowNonProdYesNo;
      SegmentedGroup visiblyShowNonProdYesNo = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNo == null) {
        break missingId;
      }

      id = R.id.visiblyShowNonProdYesNo_invisible;
      RadioButton visiblyShowNonProdYesNoInvisible = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNoInvisible == null) {
        break missingId;
      }

      id = R.id.visiblyShowNonProdYesNo_visible;
      RadioButton visiblyShowNonProdYesNoVisible = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNoVisible == null) {
        break missingId;
      }

      id = R.id.writeForClinicianDataProvider;
      Button writeForClinicianDataProvider = ViewBindings.findChildViewById(rootView, id);
      if (writeForClinicianDataProvider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, and any other root type throws
      // ClassCastException. Argument order here follows the constructor, not the order of the
      // lookups above.
      return new SettingsDevelopmentBinding((RelativeLayout) rootView, buttonDevelop, buttonLocalhost,
          buttonProd, buttonStaging, clearSessionKey, corruptLongLivedSecret, fastCreateAccountButton,
          pretendToBeInHawaiiYesNo, pretendToBeInHawaiiYesNoNo, pretendToBeInHawaiiYesNoYes,
          readFromPatientDataProvider, serverGroup, binding_throbberLayout, binding_toolbarLayout,
          unitedHealthcareResetButton, unitedHealthcareTimeShiftPauseButton,
          unitedHealthcareWhitelistButton, versionAndBuildTextView, visiblyShowNonProdYesNo,
          visiblyShowNonProdYesNoInvisible, visiblyShowNonProdYesNoVisible,
          writeForClinicianDataProvider);
    }
    // For example, if button_prod is missing, the checks for button_develop and button_localhost
    // have passed and the nineteen later lookups never run. The message then carries the full
    // resource name of button_prod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the privacy-lock settings screen. It binds two info texts, a
 * SegmentedGroup with two radio buttons, three MaterialEditText fields, a save button, and nested
 * bindings for the throbber and toolbar layouts. Instances come only from bind, reached directly
 * or through either inflate overload. bind checks eleven child ids in a fixed order before the
 * private constructor stores them. Every public field is final and set once from a found view, so
 * callers need no null checks.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivitySettingPrivacyLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView biometricInfoText;

  @NonNull
  public final SegmentedGroup biometricSelector;

  @NonNull
  public final RadioButton onlyPasscode;

  @NonNull
  public final MaterialEditText passcodeEdit;

  @NonNull
  public final MaterialEditText passwordEdit;

  @NonNull
  public final MaterialEditText repeatEdit;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectionInfoText;

  /**
   * The throbber and toolbar are nested bindings over included layouts; their inner views are
   * reached through these objects, not through this class.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton useBiometrics;

  /**
   * Private; bind is the only caller, and the argument order here must match the one in bind's
   * return statement.
   */
  private ActivitySettingPrivacyLockBinding(@NonNull FrameLayout rootView,
      @NonNull TextView biometricInfoText, @NonNull SegmentedGroup biometricSelector,
      @NonNull RadioButton onlyPasscode, @NonNull MaterialEditText passcodeEdit,
      @NonNull MaterialEditText passwordEdit, @NonNull MaterialEditText repeatEdit,
      @NonNull Button saveButton, @NonNull TextView selectionInfoText,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioButton useBiometrics) {
    this.rootView = rootView;
    this.biometricInfoText = biometricInfoText;
    this.biometricSelector = biometricSelector;
    this.onlyPasscode = onlyPasscode;
    this.passcodeEdit = passcodeEdit;
    this.passwordEdit = passwordEdit;
    this.repeatEdit = repeatEdit;
    this.saveButton = saveButton;
    this.selectionInfoText = selectionInfoText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.useBiometrics = useBiometrics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied; use the three-argument
    // overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call is detached, so the parent is used only for layout params. Attaching
    // happens separately through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_setting_privacy_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyLockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.biometric_info_text;
      TextView biometricInfoText = ViewBindings.findChildViewById(rootView, id);
      if (biometricInfoText == null) {
        break missingId;
      }

      id = R.id.biometricSelector;
      SegmentedGroup biometricSelector = ViewBindings.findChildViewById(rootView, id);
      if (biometricSelector == null) {
        break missingId;
      }

      id = R.id.only_passcode;
      // The lookup searches below the root, not inside biometricSelector, so both radio buttons
      // resolve without going through the group.
      RadioButton onlyPasscode = ViewBindings.findChildViewById(rootView, id);
      if (onlyPasscode == null) {
        break missingId;
      }

      id = R.id.passcodeEdit;
      MaterialEditText passcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEdit == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      MaterialEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.repeatEdit;
      MaterialEditText repeatEdit = ViewBindings.findChildViewById(rootView, id);
      if (repeatEdit == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selection_info_text;
      TextView selectionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (selectionInfoText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included layout is found as a plain View and only then wrapped. Its binding is built
      // before toolbar_layout and use_biometrics are checked, so anything ThrobberBinding.bind
      // throws surfaces before a later missing id could be reported.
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

      id = R.id.use_biometrics;
      RadioButton useBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (useBiometrics == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingPrivacyLockBinding((FrameLayout) rootView, biometricInfoText,
          biometricSelector, onlyPasscode, passcodeEdit, passwordEdit, repeatEdit, saveButton,
          selectionInfoText, binding_throbberLayout, binding_toolbarLayout, useBiometrics);
    }
    // For example, if every view through save_button is found but selection_info_text is absent,
    // id holds R.id.selection_info_text. The message then ends with that id's resource name, and
    // the last three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

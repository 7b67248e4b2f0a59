/*
 * Binds the fragment_two_factor_auth_setup layout, whose root is a ConstraintLayout, to typed
 * fields for ten required views. These are two RadioButtons and a RadioGroup, a CountryCodePicker,
 * two MaterialEditText fields, a TextView, a Button, and two included sub-layouts wrapped as
 * ThrobberBinding and ToolbarBinding. inflate builds the tree and always delegates to bind. bind
 * resolves the ten ids in a fixed order and constructs the object only when every lookup succeeds;
 * the first miss throws with that id's name. The fields are final and public, so calling code
 * reads and configures the views directly through them.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentTwoFactorAuthSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autoCallButton;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button nextButton;

  /**
   * password and phoneEdit share the MaterialEditText type and differ only by id. If the two ids
   * were swapped in the layout, each field would bind to the other's view without any error.
   */
  @NonNull
  public final MaterialEditText password;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final RadioButton textMsgButton;

  /**
   * Nested binding over the included throbber view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup verificationSelector;

  /**
   * Called only by bind once all ten views are found, so no field here is ever null.
   */
  private FragmentTwoFactorAuthSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autoCallButton, @NonNull CountryCodePicker ccp,
      @NonNull TextView infoText, @NonNull Button nextButton, @NonNull MaterialEditText password,
      @NonNull MaterialEditText phoneEdit, @NonNull RadioButton textMsgButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioGroup verificationSelector) {
    this.rootView = rootView;
    this.autoCallButton = autoCallButton;
    this.ccp = ccp;
    this.infoText = infoText;
    this.nextButton = nextButton;
    this.password = password;
    this.phoneEdit = phoneEdit;
    this.textMsgButton = textMsgButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.verificationSelector = verificationSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The view is attached below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ten lookups run in field order, from auto_call_button to verification_selector. A layout
    // lacking both auto_call_button and verification_selector reports auto_call_button, and
    // neither the throbber nor the toolbar bind ever runs.
    missingId: {
      id = R.id.auto_call_button;
      RadioButton autoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCallButton == null) {
        break missingId;
      }

      id = R.id.ccp;
      // The found view is assigned to a CountryCodePicker variable, so a view of another class
      // under this id throws ClassCastException here rather than reaching the null check.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.text_msg_button;
      RadioButton textMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (textMsgButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs as soon as its view is found, before toolbar_layout and
      // verification_selector are looked up.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.verification_selector;
      RadioGroup verificationSelector = ViewBindings.findChildViewById(rootView, id);
      if (verificationSelector == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even after all ten lookups succeeded.
      return new FragmentTwoFactorAuthSetupBinding((ConstraintLayout) rootView, autoCallButton, ccp,
          infoText, nextButton, password, phoneEdit, textMsgButton, binding_throbberLayout,
          binding_toolbarLayout, verificationSelector);
    }
    // id names the lookup that failed, and getResourceName turns it into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

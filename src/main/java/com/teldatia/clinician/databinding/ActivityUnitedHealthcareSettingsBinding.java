/*
 * Gives typed access to the settings screen built from activity_united_healthcare_settings: two
 * radio buttons and their SegmentedGroup, an auto-complete text field, a details label, a done
 * button and an included throbber. The inflate overloads build the view tree and pass it to bind,
 * which finds all seven children in order and throws naming the first missing id, so every field
 * of a built instance is non-null. The throbber include is wrapped in its own ThrobberBinding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class ActivityUnitedHealthcareSettingsBinding implements ViewBinding {
  /**
   * bind casts the bound view to RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The no and yes options are looked up as their own fields, separately from the group stored in
   * askIfMemberForEachLinkRadioGroup.
   */
  @NonNull
  public final RadioButton askIfMemberForEachLinkNo;

  @NonNull
  public final SegmentedGroup askIfMemberForEachLinkRadioGroup;

  @NonNull
  public final RadioButton askIfMemberForEachLinkYes;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityUnitedHealthcareSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton askIfMemberForEachLinkNo,
      @NonNull SegmentedGroup askIfMemberForEachLinkRadioGroup,
      @NonNull RadioButton askIfMemberForEachLinkYes, @NonNull AutoCompleteTextView autotext,
      @NonNull TextView detailsTextView, @NonNull Button doneButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.askIfMemberForEachLinkNo = askIfMemberForEachLinkNo;
    this.askIfMemberForEachLinkRadioGroup = askIfMemberForEachLinkRadioGroup;
    this.askIfMemberForEachLinkYes = askIfMemberForEachLinkYes;
    this.autotext = autotext;
    this.detailsTextView = detailsTextView;
    this.doneButton = doneButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent, leaving the root detached and without parent
   * layout params.
   */
  @NonNull
  public static ActivityUnitedHealthcareSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_united_healthcare_settings, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that lookup, which the code
    // after it turns into the error.
    missingId: {
      // The ids mix underscore and camel-case names, askIfMemberForEachLink_no against
      // askIfMemberForEachLinkRadioGroup, while the fields are all camel case; a layout rename
      // must keep these exact ids.
      id = R.id.askIfMemberForEachLink_no;
      RadioButton askIfMemberForEachLinkNo = ViewBindings.findChildViewById(rootView, id);
      if (askIfMemberForEachLinkNo == null) {
        break missingId;
      }

      id = R.id.askIfMemberForEachLinkRadioGroup;
      SegmentedGroup askIfMemberForEachLinkRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (askIfMemberForEachLinkRadioGroup == null) {
        break missingId;
      }

      id = R.id.askIfMemberForEachLink_yes;
      RadioButton askIfMemberForEachLinkYes = ViewBindings.findChildViewById(rootView, id);
      if (askIfMemberForEachLinkYes == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Found as a plain View because it is an include; ThrobberBinding.bind then wraps it.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityUnitedHealthcareSettingsBinding((RelativeLayout) rootView,
          askIfMemberForEachLinkNo, askIfMemberForEachLinkRadioGroup, askIfMemberForEachLinkYes,
          autotext, detailsTextView, doneButton, binding_throbberLayout);
    }
    // Reached only after a break; for a missing done button the message ends in the full resource
    // name, <package>:id/doneButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated activity_united_healthcare_is_member layout, giving typed access to a radio
 * group, four radio buttons, three buttons, a text view and two nested bindings. Both inflate
 * methods produce the view tree and pass it to bind. bind finds each view by id in a fixed order
 * and builds the instance through the private constructor. It throws a NullPointerException with
 * the resource name of the first id it can't find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityUnitedHealthcareIsMemberBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every other field is looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the ids with underscores camel-cased, so answerOption_not_interested
   * becomes answerOptionNotInterested and answerOptions_no becomes answerOptionsNo.
   */
  @NonNull
  public final RadioButton answerOptionNotInterested;

  @NonNull
  public final RadioButton answerOptionNotSure;

  /**
   * The group is found separately from its buttons, and bind doesn't check that the four radio
   * buttons sit inside it.
   */
  @NonNull
  public final RadioGroup answerOptions;

  @NonNull
  public final RadioButton answerOptionsNo;

  @NonNull
  public final RadioButton answerOptionsYes;

  @NonNull
  public final Button askLaterButton;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarNotAutoBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView topPara;

  /**
   * Private, so instances only come from bind once all eleven lookups have succeeded.
   */
  private ActivityUnitedHealthcareIsMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton answerOptionNotInterested, @NonNull RadioButton answerOptionNotSure,
      @NonNull RadioGroup answerOptions, @NonNull RadioButton answerOptionsNo,
      @NonNull RadioButton answerOptionsYes, @NonNull Button askLaterButton,
      @NonNull Button learnMoreButton, @NonNull Button nextButton,
      @NonNull PatientBarNotAutoBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView topPara) {
    this.rootView = rootView;
    this.answerOptionNotInterested = answerOptionNotInterested;
    this.answerOptionNotSure = answerOptionNotSure;
    this.answerOptions = answerOptions;
    this.answerOptionsNo = answerOptionsNo;
    this.answerOptionsYes = answerOptionsYes;
    this.askLaterButton = askLaterButton;
    this.learnMoreButton = learnMoreButton;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.topPara = topPara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareIsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareIsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attachToParent true then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_united_healthcare_is_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareIsMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answerOption_not_interested;
      // The assignment casts whatever view carries this id, so a non-RadioButton view throws
      // ClassCastException rather than being treated as missing.
      RadioButton answerOptionNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (answerOptionNotInterested == null) {
        break missingId;
      }

      id = R.id.answerOption_not_sure;
      RadioButton answerOptionNotSure = ViewBindings.findChildViewById(rootView, id);
      if (answerOptionNotSure == null) {
        break missingId;
      }

      id = R.id.answerOptions;
      RadioGroup answerOptions = ViewBindings.findChildViewById(rootView, id);
      if (answerOptions == null) {
        break missingId;
      }

      id = R.id.answerOptions_no;
      RadioButton answerOptionsNo = ViewBindings.findChildViewById(rootView, id);
      if (answerOptionsNo == null) {
        break missingId;
      }

      id = R.id.answerOptions_yes;
      RadioButton answerOptionsYes = ViewBindings.findChildViewById(rootView, id);
      if (answerOptionsYes == null) {
        break missingId;
      }

      id = R.id.askLaterButton;
      Button askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Stores the nested binding, not the included view. A failure inside
      // PatientBarNotAutoBinding.bind surfaces before throbber_layout and topPara are looked up.
      PatientBarNotAutoBinding binding_patientBarLayout =
          PatientBarNotAutoBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      // Four RadioButtons and three Buttons share types, so only this argument order keeps each
      // one on its matching field; a swap would still compile.
      return new ActivityUnitedHealthcareIsMemberBinding((RelativeLayout) rootView,
          answerOptionNotInterested, answerOptionNotSure, answerOptions, answerOptionsNo,
          answerOptionsYes, askLaterButton, learnMoreButton, nextButton, binding_patientBarLayout,
          binding_throbberLayout, topPara);
    }
    // The message names only the first missing id. For example, if answerOptions is absent, the
    // two radio buttons before it pass and id ends as R.id.answerOptions, whatever happens later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the patient_onboarding_messages layout to typed final fields, so callers
 * reach each child without repeated lookups. Callers either use an inflate method, which inflates
 * the layout and hands its root to bind, or call bind on a root they already have. bind looks up
 * every required child by id in a fixed order and wraps the three included layouts in their own
 * binding classes. It constructs the instance only when every lookup succeeds, and otherwise
 * throws with the resource name of the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class PatientOnboardingMessagesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot, which narrows
   * the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView heading1;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final MaterialEditText messageBody;

  @NonNull
  public final LinearLayout messageBox;

  @NonNull
  public final TextView messageSent;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  /**
   * Holds a nested binding for the included patient bar rather than a raw view, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup yesNo;

  @NonNull
  public final RadioButton yesNoNo;

  @NonNull
  public final RadioButton yesNoYes;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found; the constructor only stores them.
   */
  private PatientOnboardingMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView headerLabel,
      @NonNull TextView heading1, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull MaterialEditText messageBody, @NonNull LinearLayout messageBox,
      @NonNull TextView messageSent, @NonNull LinearLayout nextBar, @NonNull Button nextButton,
      @NonNull TextView para1, @NonNull TextView para2, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout secondaryContainer,
      @NonNull Button sendMessageButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull SegmentedGroup yesNo,
      @NonNull RadioButton yesNoNo, @NonNull RadioButton yesNoYes) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.headerLabel = headerLabel;
    this.heading1 = heading1;
    this.mainView = mainView;
    this.messageBody = messageBody;
    this.messageBox = messageBox;
    this.messageSent = messageSent;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.para1 = para1;
    this.para2 = para2;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.secondaryContainer = secondaryContainer;
    this.sendMessageButton = sendMessageButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yesNo = yesNo;
    this.yesNoNo = yesNoNo;
    this.yesNoYes = yesNoYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved against any
    // container and the caller has to add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that layout params are generated for it, but with attachToRoot false so
    // that inflate returns the layout's own root rather than the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.patient_onboarding_messages, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names that view.
    int id;
    missingId: {
      // The ids are checked in this order, so when several views are missing the exception reports
      // the first one: with autotext and headerLabel present but heading1 absent, id ends as
      // R.id.heading1.
      id = R.id.autotext;
      // findChildViewById searches below the root and returns null when nothing has the id; its
      // generic result is cast to the declared type, so a view with the right id but an
      // incompatible class throws ClassCastException instead of breaking out.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.heading1;
      TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.messageBody;
      MaterialEditText messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageBox;
      LinearLayout messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.messageSent;
      TextView messageSent = ViewBindings.findChildViewById(rootView, id);
      if (messageSent == null) {
        break missingId;
      }

      id = R.id.nextBar;
      LinearLayout nextBar = ViewBindings.findChildViewById(rootView, id);
      if (nextBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are fetched as plain View because only their root is needed here; the
      // nested bind runs as soon as the include is found, before the remaining lookups in this
      // block.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryContainer;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.yesNo;
      SegmentedGroup yesNo = ViewBindings.findChildViewById(rootView, id);
      if (yesNo == null) {
        break missingId;
      }

      id = R.id.yesNo_no;
      RadioButton yesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (yesNoNo == null) {
        break missingId;
      }

      id = R.id.yesNo_yes;
      RadioButton yesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (yesNoYes == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the cast requires the layout's root
      // to be a RelativeLayout.
      return new PatientOnboardingMessagesBinding((RelativeLayout) rootView, autotext, headerLabel,
          heading1, mainView, messageBody, messageBox, messageSent, nextBar, nextButton, para1,
          para2, patientBarLayout, scrollView, secondaryContainer, sendMessageButton, throbberLayout,
          toolbarLayout, yesNo, yesNoNo, yesNoYes);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into the package:type/entry name, such as one ending in id/heading1 for the case above, and
    // that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

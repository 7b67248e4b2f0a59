/*
 * Holds typed references to every required view of the your_profile layout, so callers can reach
 * those views without doing their own id lookups. Callers get an instance from an inflate overload
 * or from bind. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * hand the root to bind. bind can also be called directly on a root that is already inflated. bind
 * finds each child by id in a fixed order and stops at the first absent one, throwing an exception
 * that names its resource. Two included sub-layouts are wrapped in their own bindings instead of
 * being stored as plain views, and every field is final and set once, so an instance never changes
 * after bind returns.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.PreferredPatientWordSelector;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so the static bind method is the only place an instance is created.
 */
public final class YourProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot; bind casts the view it was given to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null by construction: bind returns only after finding
   * each one, so callers need no null checks before using them.
   */
  @NonNull
  public final TextView accountDeletionTimeLeftTextView;

  @NonNull
  public final LinearLayout accountDeletionView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button baaButton;

  @NonNull
  public final TextView baaIndicator;

  @NonNull
  public final RelativeLayout baaSection;

  @NonNull
  public final Button cancelDeleteButton;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button changePasscodeButton;

  @NonNull
  public final MaterialEditText clinicNameEdit;

  @NonNull
  public final SoftKeyboardHandledLinearLayout content;

  @NonNull
  public final Button delayAfterHoursMessagesButton;

  @NonNull
  public final TextView delayAfterHoursMessagesIndicator;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final Button doNotDisturbButton;

  @NonNull
  public final TextView doNotDisturbIndicator;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button marketingConsentButton;

  @NonNull
  public final LinearLayout marketingConsentContainer;

  @NonNull
  public final TextView marketingConsentValue;

  /**
   * The field is camel-cased while its layout id is nav_bar_menu; bind maps one to the other, so
   * renaming the id means changing the lookup in bind as well.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final Button npiButton;

  @NonNull
  public final TextView npiIndicator;

  @NonNull
  public final RelativeLayout npiSection;

  @NonNull
  public final Button outOfOfficeButton;

  @NonNull
  public final TextView outOfOfficeIndicator;

  @NonNull
  public final RelativeLayout outOfOfficeSection;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final TextView professionFloatHint;

  @NonNull
  public final SASpinner professionSpinner;

  @NonNull
  public final Button remindersButton;

  @NonNull
  public final TextView remindersIndicator;

  @NonNull
  public final Button requestAllDataButton;

  @NonNull
  public final TextView salutationFloatHint;

  @NonNull
  public final SASpinner salutationSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PreferredPatientWordSelector terminologySelector;

  /**
   * A nested binding, not a view: it is built by passing the view found under throbber_layout to
   * ThrobberBinding.bind, and the raw included view itself is not kept in any field.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built the same way as throbberLayout, from the view found under toolbar_layout passed to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
   * type, such as several Button or TextView arguments in a row, so a swapped argument at the call
   * in bind would still compile and wire a field to the wrong view.
   */
  private YourProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDeletionTimeLeftTextView, @NonNull LinearLayout accountDeletionView,
      @NonNull AutoCompleteTextView autotext, @NonNull ImageView avatar, @NonNull Button baaButton,
      @NonNull TextView baaIndicator, @NonNull RelativeLayout baaSection,
      @NonNull Button cancelDeleteButton, @NonNull Button changeEmailButton,
      @NonNull Button changePasscodeButton, @NonNull MaterialEditText clinicNameEdit,
      @NonNull SoftKeyboardHandledLinearLayout content,
      @NonNull Button delayAfterHoursMessagesButton,
      @NonNull TextView delayAfterHoursMessagesIndicator, @NonNull Button deleteAccount,
      @NonNull Button doNotDisturbButton, @NonNull TextView doNotDisturbIndicator,
      @NonNull TextView emailLabel, @NonNull MaterialEditText firstNameEdit,
      @NonNull MaterialEditText lastNameEdit, @NonNull TextView linkCodeLabel,
      @NonNull LinearLayout mainLayout, @NonNull Button marketingConsentButton,
      @NonNull LinearLayout marketingConsentContainer,
      @NonNull TextView marketingConsentValue, @NonNull BarMenu navBarMenu,
      @NonNull Button npiButton, @NonNull TextView npiIndicator, @NonNull RelativeLayout npiSection,
      @NonNull Button outOfOfficeButton, @NonNull TextView outOfOfficeIndicator,
      @NonNull RelativeLayout outOfOfficeSection, @NonNull MaterialEditText phoneEdit,
      @NonNull TextView professionFloatHint, @NonNull SASpinner professionSpinner,
      @NonNull Button remindersButton, @NonNull TextView remindersIndicator,
      @NonNull Button requestAllDataButton, @NonNull TextView salutationFloatHint,
      @NonNull SASpinner salutationSpinner, @NonNull ScrollView scrollView,
      @NonNull PreferredPatientWordSelector terminologySelector,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    // Plain assignments with no checks, since bind has already rejected every null before calling
    // this constructor.
    this.rootView = rootView;
    this.accountDeletionTimeLeftTextView = accountDeletionTimeLeftTextView;
    this.accountDeletionView = accountDeletionView;
    this.autotext = autotext;
    this.avatar = avatar;
    this.baaButton = baaButton;
    this.baaIndicator = baaIndicator;
    this.baaSection = baaSection;
    this.cancelDeleteButton = cancelDeleteButton;
    this.changeEmailButton = changeEmailButton;
    this.changePasscodeButton = changePasscodeButton;
    this.clinicNameEdit = clinicNameEdit;
    this.content = content;
    this.delayAfterHoursMessagesButton = delayAfterHoursMessagesButton;
    this.delayAfterHoursMessagesIndicator = delayAfterHoursMessagesIndicator;
    this.deleteAccount = deleteAccount;
    this.doNotDisturbButton = doNotDisturbButton;
    this.doNotDisturbIndicator = doNotDisturbIndicator;
    this.emailLabel = emailLabel;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.linkCodeLabel = linkCodeLabel;
    this.mainLayout = mainLayout;
    this.marketingConsentButton = marketingConsentButton;
    this.marketingConsentContainer = marketingConsentContainer;
    this.marketingConsentValue = marketingConsentValue;
    this.navBarMenu = navBarMenu;
    this.npiButton = npiButton;
    this.npiIndicator = npiIndicator;
    this.npiSection = npiSection;
    this.outOfOfficeButton = outOfOfficeButton;
    this.outOfOfficeIndicator = outOfOfficeIndicator;
    this.outOfOfficeSection = outOfOfficeSection;
    this.phoneEdit = phoneEdit;
    this.professionFloatHint = professionFloatHint;
    this.professionSpinner = professionSpinner;
    this.remindersButton = remindersButton;
    this.remindersIndicator = remindersIndicator;
    this.requestAllDataButton = requestAllDataButton;
    this.salutationFloatHint = salutationFloatHint;
    this.salutationSpinner = salutationSpinner;
    this.scrollView = scrollView;
    this.terminologySelector = terminologySelector;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root given to bind, typed as RelativeLayout through a covariant override
    // of the View-returning interface method.
    return rootView;
  }

  @NonNull
  public static YourProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. Without a parent, any
    // layout parameters on the root element that need one are not resolved, and the layout comes
    // back detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced below without
   * a check; when it is false, parent only supplies layout parameters and may be null.
   */
  @NonNull
  public static YourProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root itself rather than
    // parent. Passing parent still lets the root's layout parameters be generated from it, and
    // attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.your_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any inflated root, not only one from inflate. The lookup order follows the field
   * order, and the result is either fully populated or an exception is thrown, never a partly
   * filled binding.
   */
  @NonNull
  public static YourProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the failing id. The return at the block's end is the only normal exit.
    missingId: {
      // id is reassigned before every lookup. For example, if avatar is the first view not found,
      // id still holds the avatar id when the block is left, and the message names that view.
      id = R.id.accountDeletionTimeLeftTextView;
      // findChildViewById returns the match typed as the declared local. A view that exists under
      // this id but has another class fails at this assignment with ClassCastException, not with
      // the missing-view error.
      TextView accountDeletionTimeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionTimeLeftTextView == null) {
        break missingId;
      }

      id = R.id.accountDeletionView;
      LinearLayout accountDeletionView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionView == null) {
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

      id = R.id.baaButton;
      Button baaButton = ViewBindings.findChildViewById(rootView, id);
      if (baaButton == null) {
        break missingId;
      }

      id = R.id.baaIndicator;
      TextView baaIndicator = ViewBindings.findChildViewById(rootView, id);
      if (baaIndicator == null) {
        break missingId;
      }

      id = R.id.baaSection;
      RelativeLayout baaSection = ViewBindings.findChildViewById(rootView, id);
      if (baaSection == null) {
        break missingId;
      }

      id = R.id.cancelDeleteButton;
      Button cancelDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changePasscodeButton;
      Button changePasscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasscodeButton == null) {
        break missingId;
      }

      id = R.id.clinicNameEdit;
      MaterialEditText clinicNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameEdit == null) {
        break missingId;
      }

      id = R.id.content;
      SoftKeyboardHandledLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delayAfterHoursMessagesButton;
      Button delayAfterHoursMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (delayAfterHoursMessagesButton == null) {
        break missingId;
      }

      id = R.id.delayAfterHoursMessagesIndicator;
      TextView delayAfterHoursMessagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (delayAfterHoursMessagesIndicator == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.doNotDisturbButton;
      Button doNotDisturbButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbButton == null) {
        break missingId;
      }

      id = R.id.doNotDisturbIndicator;
      TextView doNotDisturbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbIndicator == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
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

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.marketingConsentButton;
      Button marketingConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentButton == null) {
        break missingId;
      }

      id = R.id.marketingConsentContainer;
      LinearLayout marketingConsentContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentContainer == null) {
        break missingId;
      }

      id = R.id.marketingConsentValue;
      TextView marketingConsentValue = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentValue == null) {
        break missingId;
      }

      // The only lookup here whose id is spelled in snake case. The local and field use
      // navBarMenu, so the two spellings must be kept in step by hand.
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.npiButton;
      Button npiButton = ViewBindings.findChildViewById(rootView, id);
      if (npiButton == null) {
        break missingId;
      }

      id = R.id.npiIndicator;
      TextView npiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (npiIndicator == null) {
        break missingId;
      }

      id = R.id.npiSection;
      RelativeLayout npiSection = ViewBindings.findChildViewById(rootView, id);
      if (npiSection == null) {
        break missingId;
      }

      id = R.id.outOfOfficeButton;
      Button outOfOfficeButton = ViewBindings.findChildViewById(rootView, id);
      if (outOfOfficeButton == null) {
        break missingId;
      }

      id = R.id.outOfOfficeIndicator;
      TextView outOfOfficeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (outOfOfficeIndicator == null) {
        break missingId;
      }

      id = R.id.outOfOfficeSection;
      RelativeLayout outOfOfficeSection = ViewBindings.findChildViewById(rootView, id);
      if (outOfOfficeSection == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.professionFloatHint;
      TextView professionFloatHint = ViewBindings.findChildViewById(rootView, id);
      if (professionFloatHint == null) {
        break missingId;
      }

      id = R.id.professionSpinner;
      SASpinner professionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (professionSpinner == null) {
        break missingId;
      }

      id = R.id.remindersButton;
      Button remindersButton = ViewBindings.findChildViewById(rootView, id);
      if (remindersButton == null) {
        break missingId;
      }

      id = R.id.remindersIndicator;
      TextView remindersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (remindersIndicator == null) {
        break missingId;
      }

      id = R.id.requestAllDataButton;
      Button requestAllDataButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAllDataButton == null) {
        break missingId;
      }

      id = R.id.salutationFloatHint;
      TextView salutationFloatHint = ViewBindings.findChildViewById(rootView, id);
      if (salutationFloatHint == null) {
        break missingId;
      }

      id = R.id.salutationSpinner;
      SASpinner salutationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (salutationSpinner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terminologySelector;
      PreferredPatientWordSelector terminologySelector = ViewBindings.findChildViewById(rootView, id);
      if (terminologySelector == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and null-checked before delegating, so
      // its absence is reported under the throbber_layout id by this method's own exception.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Only the wrapping binding survives past this point; the local throbberLayout view is used
      // just to build it.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      // Same pattern as the throbber include: null-check the plain view here, then wrap it in its
      // own binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the root is a RelativeLayout. Passing any other view type to bind ends
      // here with ClassCastException, even though every child lookup succeeded.
      return new YourProfileBinding((RelativeLayout) rootView, accountDeletionTimeLeftTextView,
          accountDeletionView, autotext, avatar, baaButton, baaIndicator, baaSection,
          cancelDeleteButton, changeEmailButton, changePasscodeButton, clinicNameEdit, content,
          delayAfterHoursMessagesButton, delayAfterHoursMessagesIndicator, deleteAccount,
          doNotDisturbButton, doNotDisturbIndicator, emailLabel, firstNameEdit, lastNameEdit,
          linkCodeLabel, mainLayout, marketingConsentButton, marketingConsentContainer,
          marketingConsentValue, navBarMenu,
          npiButton, npiIndicator, npiSection, outOfOfficeButton, outOfOfficeIndicator,
          outOfOfficeSection, phoneEdit, professionFloatHint, professionSpinner, remindersButton,
          remindersIndicator, requestAllDataButton, salutationFloatHint, salutationSpinner,
          scrollView, terminologySelector, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break out of the labelled block. getResourceName turns the numeric id
    // into its full package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view absent from the inflated layout is reported as a NullPointerException. For
    // example, a layout that lacks phoneEdit fails here with phoneEdit's full resource name
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

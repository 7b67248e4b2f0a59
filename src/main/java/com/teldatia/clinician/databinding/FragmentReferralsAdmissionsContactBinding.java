/*
 * Binds the referral admissions contact form layout to typed fields: a radio group with two
 * choices, four MaterialEditText inputs, a next button and a LinearLayout container. Either
 * inflate overload leads to bind. bind finds each child by id in a fixed order and builds the
 * instance only when all nine are found. A missing child stops the search and surfaces as a
 * NullPointerException that names its id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentReferralsAdmissionsContactBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup contactSelector;

  @NonNull
  public final RadioButton contactSomeoneElse;

  @NonNull
  public final RadioButton contactYou;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  @NonNull
  public final Button next;

  @NonNull
  public final MaterialEditText phoneEdit;

  /**
   * A LinearLayout inside the root, looked up like the other children; it is not the root itself.
   */
  @NonNull
  public final LinearLayout someoneElseData;

  /**
   * Private, so instances come only from bind, once every lookup has returned non-null.
   */
  private FragmentReferralsAdmissionsContactBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup contactSelector, @NonNull RadioButton contactSomeoneElse,
      @NonNull RadioButton contactYou, @NonNull MaterialEditText emailEdit,
      @NonNull MaterialEditText firstNameEdit, @NonNull MaterialEditText lastNameEdit,
      @NonNull Button next, @NonNull MaterialEditText phoneEdit,
      @NonNull LinearLayout someoneElseData) {
    this.rootView = rootView;
    this.contactSelector = contactSelector;
    this.contactSomeoneElse = contactSomeoneElse;
    this.contactYou = contactYou;
    this.emailEdit = emailEdit;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.next = next;
    this.phoneEdit = phoneEdit;
    this.someoneElseData = someoneElseData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsAdmissionsContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so layout parameters on the layout's root element are
    // not applied and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsAdmissionsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attachToParent is handled by addView below, and a true value with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_referrals_admissions_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsAdmissionsContactBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported after the block.
    int id;
    // Lookups run in the listed order and stop at the first null. For example, a layout lacking
    // both emailEdit and phoneEdit reports only emailEdit, because phoneEdit is never reached.
    missingId: {
      id = R.id.contact_selector;
      RadioGroup contactSelector = ViewBindings.findChildViewById(rootView, id);
      if (contactSelector == null) {
        break missingId;
      }

      id = R.id.contact_someone_else;
      RadioButton contactSomeoneElse = ViewBindings.findChildViewById(rootView, id);
      if (contactSomeoneElse == null) {
        break missingId;
      }

      id = R.id.contact_you;
      RadioButton contactYou = ViewBindings.findChildViewById(rootView, id);
      if (contactYou == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      // findChildViewById is generic, so its result is cast to MaterialEditText on assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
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

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.someone_else_data;
      LinearLayout someoneElseData = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseData == null) {
        break missingId;
      }

      return new FragmentReferralsAdmissionsContactBinding((LinearLayout) rootView, contactSelector,
          contactSomeoneElse, contactYou, emailEdit, firstNameEdit, lastNameEdit, next, phoneEdit,
          someoneElseData);
    }
    // getResourceName turns the saved int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

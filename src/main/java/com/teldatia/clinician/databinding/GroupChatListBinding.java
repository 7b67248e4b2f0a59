/*
 * Wraps the views of the group_chat_list layout so callers reach them through final, non-null
 * fields instead of repeated id lookups. The two inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order, then either builds
 * the binding or throws. Three included sections are held as their own binding objects, built by
 * those classes' bind methods, rather than as raw views. All fields are set once in the private
 * constructor, so a binding only exists when every required view was found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class GroupChatListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout listContent;

  @NonNull
  public final ListView listViewWithPatient;

  @NonNull
  public final ListView listViewWithoutPatient;

  @NonNull
  public final LinearLayout noOtherClinicianContent;

  @NonNull
  public final Button noOtherCliniciansInviteButton;

  @NonNull
  public final MaterialEditText noOtherCliniciansInviteEmail;

  @NonNull
  public final TextView noOtherCliniciansInviteLabel1;

  @NonNull
  public final TextView noOtherCliniciansInviteLabel2;

  @NonNull
  public final MaterialEditText noOtherCliniciansInviteName;

  /**
   * Unlike the plain widget fields, this and the next two fields hold nested bindings, created in
   * bind from the views found under patient_bar_layout, throbber_layout and toolbar_layout.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup withWithoutPatient;

  @NonNull
  public final RadioButton withWithoutPatientWith;

  @NonNull
  public final RadioButton withWithoutPatientWithout;

  private GroupChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout listContent, @NonNull ListView listViewWithPatient,
      @NonNull ListView listViewWithoutPatient, @NonNull LinearLayout noOtherClinicianContent,
      @NonNull Button noOtherCliniciansInviteButton,
      @NonNull MaterialEditText noOtherCliniciansInviteEmail,
      @NonNull TextView noOtherCliniciansInviteLabel1,
      @NonNull TextView noOtherCliniciansInviteLabel2,
      @NonNull MaterialEditText noOtherCliniciansInviteName,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull SegmentedGroup withWithoutPatient,
      @NonNull RadioButton withWithoutPatientWith,
      @NonNull RadioButton withWithoutPatientWithout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contentFrame = contentFrame;
    this.listContent = listContent;
    this.listViewWithPatient = listViewWithPatient;
    this.listViewWithoutPatient = listViewWithoutPatient;
    this.noOtherClinicianContent = noOtherClinicianContent;
    this.noOtherCliniciansInviteButton = noOtherCliniciansInviteButton;
    this.noOtherCliniciansInviteEmail = noOtherCliniciansInviteEmail;
    this.noOtherCliniciansInviteLabel1 = noOtherCliniciansInviteLabel1;
    this.noOtherCliniciansInviteLabel2 = noOtherCliniciansInviteLabel2;
    this.noOtherCliniciansInviteName = noOtherCliniciansInviteName;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.withWithoutPatient = withWithoutPatient;
    this.withWithoutPatientWith = withWithoutPatientWith;
    this.withWithoutPatientWithout = withWithoutPatientWithout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; the parent, when given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.group_chat_list, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from anywhere in this block skips the constructor call and lands on the throw after
    // the block, with id still holding the value last assigned.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // id; if the found view is not an AutoCompleteTextView, the typed assignment throws a
      // ClassCastException instead.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.listContent;
      LinearLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.listViewWithPatient;
      ListView listViewWithPatient = ViewBindings.findChildViewById(rootView, id);
      if (listViewWithPatient == null) {
        break missingId;
      }

      id = R.id.listViewWithoutPatient;
      ListView listViewWithoutPatient = ViewBindings.findChildViewById(rootView, id);
      if (listViewWithoutPatient == null) {
        break missingId;
      }

      id = R.id.noOtherClinicianContent;
      LinearLayout noOtherClinicianContent = ViewBindings.findChildViewById(rootView, id);
      if (noOtherClinicianContent == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteButton;
      Button noOtherCliniciansInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteButton == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteEmail;
      MaterialEditText noOtherCliniciansInviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteEmail == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteLabel1;
      TextView noOtherCliniciansInviteLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteLabel1 == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteLabel2;
      TextView noOtherCliniciansInviteLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteLabel2 == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteName;
      MaterialEditText noOtherCliniciansInviteName = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteName == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because only its nested binding is kept; the nested bind runs at
      // once, so an exception from PatientBarBinding.bind propagates from there before the later
      // views are searched.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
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

      id = R.id.withWithoutPatient;
      SegmentedGroup withWithoutPatient = ViewBindings.findChildViewById(rootView, id);
      if (withWithoutPatient == null) {
        break missingId;
      }

      id = R.id.withWithoutPatient_with;
      RadioButton withWithoutPatientWith = ViewBindings.findChildViewById(rootView, id);
      if (withWithoutPatientWith == null) {
        break missingId;
      }

      id = R.id.withWithoutPatient_without;
      RadioButton withWithoutPatientWithout = ViewBindings.findChildViewById(rootView, id);
      if (withWithoutPatientWithout == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the nested bindings are passed in place of the raw
      // included views, matching the field types.
      return new GroupChatListBinding((RelativeLayout) rootView, autotext, contentFrame,
          listContent, listViewWithPatient, listViewWithoutPatient, noOtherClinicianContent,
          noOtherCliniciansInviteButton, noOtherCliniciansInviteEmail, noOtherCliniciansInviteLabel1,
          noOtherCliniciansInviteLabel2, noOtherCliniciansInviteName, binding_patientBarLayout,
          binding_throbberLayout, binding_toolbarLayout, withWithoutPatient, withWithoutPatientWith,
          withWithoutPatientWithout);
    }
    // Example: if throbber_layout and toolbar_layout were both missing, the break at the throbber
    // check leaves id at R.id.throbber_layout, so only that name appears in the message, in the
    // "package:type/entry" form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and a missing view
    // surfaces as a failure at bind time rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

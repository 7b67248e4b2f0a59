/*
 * Binds the document-sharing screen and exposes its views as typed fields. These are two text
 * views, a ListView, a BarMenu, a SegmentedGroup with two radio buttons, an upload button, and
 * nested bindings for the patient bar, throbber and toolbar layouts. Callers inflate the layout or
 * pass an existing view to bind, which checks eleven child ids in a fixed order and fails on the
 * first one absent. The private constructor then stores each reference in a final field, so a
 * built instance never holds a null view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityShareDocumentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView explainerTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView noDocumentsTextView;

  /**
   * The patient bar, throbber and toolbar are held as nested bindings, not Views; their inner
   * views are reached through these objects.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final RadioButton segmentedSharedWithYou;

  @NonNull
  public final RadioButton segmentedYours;

  @NonNull
  public final Button selectFileToUploadButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; reached only from bind, whose final call must pass arguments in exactly this order.
   */
  private ActivityShareDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView explainerTextView, @NonNull ListView listView, @NonNull BarMenu navBarMenu,
      @NonNull TextView noDocumentsTextView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull SegmentedGroup segmented, @NonNull RadioButton segmentedSharedWithYou,
      @NonNull RadioButton segmentedYours, @NonNull Button selectFileToUploadButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.explainerTextView = explainerTextView;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noDocumentsTextView = noDocumentsTextView;
    this.patientBarLayout = patientBarLayout;
    this.segmented = segmented;
    this.segmentedSharedWithYou = segmentedSharedWithYou;
    this.segmentedYours = segmentedYours;
    this.selectFileToUploadButton = selectFileToUploadButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself when attachToParent is true. That path
    // needs a non-null parent, while bind runs in both cases.
    View root = inflater.inflate(R.layout.activity_share_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDocumentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.explainerTextView;
      TextView explainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (explainerTextView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // BarMenu is an app view class looked up the same way as platform widgets. A view of another
      // type under nav_bar_menu fails with ClassCastException at this assignment, not as a missing
      // id.
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noDocumentsTextView;
      TextView noDocumentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDocumentsTextView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are taken as plain Views first, and PatientBarBinding.bind then works on
      // that subtree. The patient bar is therefore bound before segmented and the later ids are
      // checked.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.segmented;
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.segmentedSharedWithYou;
      // The lookup searches below the root rather than inside segmented, so each radio button
      // resolves on its own.
      RadioButton segmentedSharedWithYou = ViewBindings.findChildViewById(rootView, id);
      if (segmentedSharedWithYou == null) {
        break missingId;
      }

      id = R.id.segmentedYours;
      RadioButton segmentedYours = ViewBindings.findChildViewById(rootView, id);
      if (segmentedYours == null) {
        break missingId;
      }

      id = R.id.selectFileToUploadButton;
      Button selectFileToUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFileToUploadButton == null) {
        break missingId;
      }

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

      // The layout's root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityShareDocumentsBinding((RelativeLayout) rootView, explainerTextView,
          listView, navBarMenu, noDocumentsTextView, binding_patientBarLayout, segmented,
          segmentedSharedWithYou, segmentedYours, selectFileToUploadButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // For example, if the first five views are found but segmented is absent, id is R.id.segmented
    // and the message names its resource. The radio buttons, upload button, throbber and toolbar
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

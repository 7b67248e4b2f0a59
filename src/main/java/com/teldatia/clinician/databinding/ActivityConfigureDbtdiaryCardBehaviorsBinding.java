/*
 * Binds the activity_configure_dbtdiary_card_behaviors layout to typed fields. inflate creates the
 * tree from that layout and bind resolves an AutoCompleteTextView, a TextView, a ListView and
 * three included sub-layouts by ID. Lookups run in a fixed order, and the first missing one ends
 * binding with an exception. The included patient bar, throbber and toolbar are each bound by
 * their own binding class and exposed as nested objects. Fields are final, so each instance
 * reflects only the tree it was bound to.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityConfigureDbtdiaryCardBehaviorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Holds the binding of the sub-layout found under R.id.throbber; this field takes its name from
   * that ID.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityConfigureDbtdiaryCardBehaviorsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView infoText,
      @NonNull ListView listView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.infoText = infoText;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardBehaviorsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form is the two-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardBehaviorsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is done separately,
    // and it calls addView on parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_configure_dbtdiary_card_behaviors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardBehaviorsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that view's ID, so a break carries the ID of the first view
    // not found to the code after the block.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // PatientBarBinding.bind receives the included root, not rootView, so it searches only
      // inside the patient bar.
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // The root is cast to RelativeLayout here; it is never searched by ID, since
      // findChildViewById looks only below rootView.
      return new ActivityConfigureDbtdiaryCardBehaviorsBinding((RelativeLayout) rootView, autotext,
          infoText, listView, binding_patient_bar_layout, binding_throbber, binding_toolbar_layout);
    }
    // Resolves the ID kept in id to its resource name for the message. For example, a layout
    // without a listView entry yields a message naming R.id.listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

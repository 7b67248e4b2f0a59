/*
 * Binds the activity_configure_dbtdiary_card_feelings layout to typed fields. inflate builds the
 * view tree and bind resolves its views by ID in a fixed order. These are an AutoCompleteTextView,
 * a ListView, a RecyclerView and three included sub-layouts, which are wrapped by their own
 * binding classes. Both the ListView and the RecyclerView are required; if either is absent,
 * binding fails like any other missing view. Every field is final and set only through bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityConfigureDbtdiaryCardFeelingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ListView listView;

  /**
   * A RecyclerView held alongside the ListView; bind requires both to be present.
   */
  @NonNull
  public final RecyclerView listViewReorder;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityConfigureDbtdiaryCardFeelingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ListView listView,
      @NonNull RecyclerView listViewReorder, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.listView = listView;
    this.listViewReorder = listViewReorder;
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
  public static ActivityConfigureDbtdiaryCardFeelingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardFeelingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate itself never attaches; the check below attaches only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_configure_dbtdiary_card_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardFeelingsBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block is the only success path. Any failed lookup breaks out with id still
    // holding that lookup's ID, so the first missing view in order is the one reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listViewReorder;
      // findChildViewById returns the view typed to match this local, so a view with this ID that
      // is not a RecyclerView fails with ClassCastException.
      RecyclerView listViewReorder = ViewBindings.findChildViewById(rootView, id);
      if (listViewReorder == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber sub-layout's inner views are checked by ThrobberBinding.bind, which works
      // only within the included root.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // The root is taken by a cast, since lookups search only its descendants.
      return new ActivityConfigureDbtdiaryCardFeelingsBinding((RelativeLayout) rootView, autotext,
          listView, listViewReorder, binding_patient_bar_layout, binding_throbber,
          binding_toolbar_layout);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

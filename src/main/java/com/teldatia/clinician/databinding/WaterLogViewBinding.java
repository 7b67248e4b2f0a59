/*
 * Collects the views of the water_log_view layout: date text, entry list, other text, progress
 * image and progress text. It also holds two included sub-layouts, each wrapped in its own binding
 * type. inflate builds the tree and passes its root to bind, which looks up each id in a fixed
 * order and stops at the first one that is missing. The nested bindings are created in that same
 * pass, so no binding is returned until every lookup has succeeded.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class WaterLogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout entryList;

  @NonNull
  public final TextView otherText;

  /**
   * Wraps the included patient bar. Its child views are reached through this nested binding, not
   * through fields of this class.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private WaterLogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull LinearLayout entryList, @NonNull TextView otherText,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ImageView progressImage,
      @NonNull TextView progressText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.entryList = entryList;
    this.otherText = otherText;
    this.patientBarLayout = patientBarLayout;
    this.progressImage = progressImage;
    this.progressText = progressText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.water_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterLogViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.entry_list;
      LinearLayout entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because it is handed to PatientBarBinding.bind rather than
      // stored directly.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Runs before the later lookups and is not wrapped in any handler, so an exception from the
      // nested bind reaches the caller before progress_image is checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same as the patient bar: the included toolbar view is wrapped before construction, and any
      // exception from its bind propagates uncaught.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WaterLogViewBinding((LinearLayout) rootView, dateText, entryList, otherText,
          binding_patientBarLayout, progressImage, progressText, binding_toolbarLayout);
    }
    // Because the lookups follow a fixed order, the message names only the first absent id. For
    // example, with both date_text and other_text missing, only date_text is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the file-upload screen, exposing its views as typed fields. These are cancel, choose-file
 * and upload buttons, a MaterialEditText for the description, three labels, a ProgressBar with its
 * RelativeLayout container, and nested bindings for the patient bar, throbber and toolbar layouts.
 * Both inflate overloads funnel into bind, which checks twelve child ids in a fixed order, stops
 * on the first one absent, and otherwise passes every reference to the private constructor. All
 * fields are final, so bind succeeds only if the layout contains all twelve ids.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityShareDocumentsSelectFileToUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelUploadButton;

  @NonNull
  public final Button chooseFileButton;

  @NonNull
  public final MaterialEditText fileDescriptionEdit;

  @NonNull
  public final TextView fileNameLabel;

  @NonNull
  public final TextView fileSizeLabel;

  @NonNull
  public final TextView noFileSelectedLabel;

  /**
   * Nested bindings over included layouts; the patient bar, throbber and toolbar expose their own
   * views through these objects, not through this class.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final ProgressBar uploadProgressBar;

  /**
   * Distinct from rootView even though both are RelativeLayouts: the root comes from the cast in
   * bind, this from a child lookup.
   */
  @NonNull
  public final RelativeLayout uploadProgressContainer;

  /**
   * Private; the argument order mirrors bind's return call, with the three nested bindings in the
   * places of their included views.
   */
  private ActivityShareDocumentsSelectFileToUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelUploadButton, @NonNull Button chooseFileButton,
      @NonNull MaterialEditText fileDescriptionEdit, @NonNull TextView fileNameLabel,
      @NonNull TextView fileSizeLabel, @NonNull TextView noFileSelectedLabel,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button uploadButton,
      @NonNull ProgressBar uploadProgressBar, @NonNull RelativeLayout uploadProgressContainer) {
    this.rootView = rootView;
    this.cancelUploadButton = cancelUploadButton;
    this.chooseFileButton = chooseFileButton;
    this.fileDescriptionEdit = fileDescriptionEdit;
    this.fileNameLabel = fileNameLabel;
    this.fileSizeLabel = fileSizeLabel;
    this.noFileSelectedLabel = noFileSelectedLabel;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.uploadButton = uploadButton;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressContainer = uploadProgressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDocumentsSelectFileToUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDocumentsSelectFileToUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params here. When attachToParent is true,
    // addView is called on it, so it must be non-null.
    View root = inflater.inflate(R.layout.activity_share_documents_select_file_to_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDocumentsSelectFileToUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.cancelUploadButton;
      Button cancelUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelUploadButton == null) {
        break missingId;
      }

      id = R.id.chooseFileButton;
      Button chooseFileButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileButton == null) {
        break missingId;
      }

      id = R.id.fileDescriptionEdit;
      MaterialEditText fileDescriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (fileDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.fileNameLabel;
      TextView fileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLabel == null) {
        break missingId;
      }

      id = R.id.fileSizeLabel;
      TextView fileSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeLabel == null) {
        break missingId;
      }

      id = R.id.noFileSelectedLabel;
      TextView noFileSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (noFileSelectedLabel == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Each included layout is wrapped as soon as it is found. Three nested bind calls therefore
      // run before uploadButton and the progress views are checked.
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

      id = R.id.uploadButton;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.uploadProgressContainer;
      // Found from the root independently of uploadProgressBar, so the bar resolves whether or not
      // it is nested inside this container.
      RelativeLayout uploadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressContainer == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityShareDocumentsSelectFileToUploadBinding((RelativeLayout) rootView,
          cancelUploadButton, chooseFileButton, fileDescriptionEdit, fileNameLabel, fileSizeLabel,
          noFileSelectedLabel, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout, uploadButton, uploadProgressBar, uploadProgressContainer);
    }
    // For example, if everything through toolbar_layout exists but uploadButton is absent, id
    // holds R.id.uploadButton. The message ends with that resource name, and the two progress
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

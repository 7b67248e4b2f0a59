/*
 * Wraps the activity_custom_log_question layout so callers reach its edit fields, log-type
 * checkboxes, preview widgets and three included sub-layouts through typed fields. inflate builds
 * the view tree and hands its root to bind. bind resolves every required id in turn and wraps the
 * patient bar, throbber and toolbar includes in their own bindings before the private constructor
 * stores everything. A missing id ends bind with a NullPointerException naming that id, so every
 * view lookup behind a built instance succeeded.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.Segmented1To10Scale;
import com.teldatia.clinician.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityCustomLogQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final CheckBox checkboxBehaviorLog;

  @NonNull
  public final CheckBox checkboxFeelingLog;

  @NonNull
  public final CheckBox checkboxMealLog;

  /**
   * MaterialEditText comes from an outside library, and findChildViewById's generic result is
   * assigned straight to it. The layout must declare that class or a subclass for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialEditText customQuestionEdit;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView previewQuestionText;

  /**
   * The two preview widgets are app-specific types from the util package. They face the same rule:
   * a type mismatch in the layout surfaces as a ClassCastException inside bind.
   */
  @NonNull
  public final Segmented1To10Scale scalePreview;

  /**
   * This field is named throbberLayout because the id here is throbber_layout, whereas
   * ActivityConfigureDbtdiaryCardsBinding binds the same ThrobberBinding type under the name
   * throbber.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedYesNo yesNoPreview;

  /**
   * Only bind calls this constructor. The argument order must match bind's call site; adjacent
   * parameters of the same type, such as the three CheckBoxes or the two MaterialEditTexts, would
   * swap silently if one side were reordered.
   */
  private ActivityCustomLogQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull CheckBox checkboxBehaviorLog,
      @NonNull CheckBox checkboxFeelingLog, @NonNull CheckBox checkboxMealLog,
      @NonNull MaterialEditText customQuestionEdit, @NonNull Button doneButton,
      @NonNull MaterialEditText nameEdit, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView previewQuestionText, @NonNull Segmented1To10Scale scalePreview,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedYesNo yesNoPreview) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.checkboxBehaviorLog = checkboxBehaviorLog;
    this.checkboxFeelingLog = checkboxFeelingLog;
    this.checkboxMealLog = checkboxMealLog;
    this.customQuestionEdit = customQuestionEdit;
    this.doneButton = doneButton;
    this.nameEdit = nameEdit;
    this.patientBarLayout = patientBarLayout;
    this.previewQuestionText = previewQuestionText;
    this.scalePreview = scalePreview;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yesNoPreview = yesNoPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's type build LayoutParams for the
    // root, while the root itself is still returned for bind.
    View root = inflater.inflate(R.layout.activity_custom_log_question, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLogQuestionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The order of these steps decides which id is reported. If nameEdit and yesNoPreview were
    // both missing, only nameEdit would be named.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.checkboxBehaviorLog;
      CheckBox checkboxBehaviorLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBehaviorLog == null) {
        break missingId;
      }

      id = R.id.checkboxFeelingLog;
      CheckBox checkboxFeelingLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFeelingLog == null) {
        break missingId;
      }

      id = R.id.checkboxMealLog;
      CheckBox checkboxMealLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMealLog == null) {
        break missingId;
      }

      id = R.id.customQuestionEdit;
      MaterialEditText customQuestionEdit = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionEdit == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The include is wrapped at once, before later ids are checked. A failure inside
      // PatientBarBinding.bind would therefore surface ahead of any later missing id.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.previewQuestionText;
      TextView previewQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (previewQuestionText == null) {
        break missingId;
      }

      id = R.id.scalePreview;
      Segmented1To10Scale scalePreview = ViewBindings.findChildViewById(rootView, id);
      if (scalePreview == null) {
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

      id = R.id.yesNoPreview;
      SegmentedYesNo yesNoPreview = ViewBindings.findChildViewById(rootView, id);
      if (yesNoPreview == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityCustomLogQuestionBinding((RelativeLayout) rootView, autotext,
          checkboxBehaviorLog, checkboxFeelingLog, checkboxMealLog, customQuestionEdit, doneButton,
          nameEdit, binding_patientBarLayout, previewQuestionText, scalePreview,
          binding_throbberLayout, binding_toolbarLayout, yesNoPreview);
    }
    // id still holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

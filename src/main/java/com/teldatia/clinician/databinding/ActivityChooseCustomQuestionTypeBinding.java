/*
 * Binds the activity_choose_custom_question_type layout to typed fields so callers reach its views
 * without their own ID lookups. inflate builds the view tree and passes its root to bind. bind
 * finds four buttons and two included sub-layouts by ID and wraps each sub-layout in its own
 * binding class. Every field is set once, in the private constructor, and is non-null. If any
 * required view is missing, bind throws instead of returning a partly filled object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityChooseCustomQuestionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCustomFeelingButton;

  @NonNull
  public final Button addCustomScaleButton;

  @NonNull
  public final Button addCustomTextEntryButton;

  @NonNull
  public final Button addCustomYesNoButton;

  /**
   * Refers to the same object as rootView; bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout outerView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to create an instance, and every instance holds views that
   * bind has already checked are non-null.
   */
  private ActivityChooseCustomQuestionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button addCustomFeelingButton, @NonNull Button addCustomScaleButton,
      @NonNull Button addCustomTextEntryButton, @NonNull Button addCustomYesNoButton,
      @NonNull LinearLayout outerView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addCustomFeelingButton = addCustomFeelingButton;
    this.addCustomScaleButton = addCustomScaleButton;
    this.addCustomTextEntryButton = addCustomTextEntryButton;
    this.addCustomYesNoButton = addCustomYesNoButton;
    this.outerView = outerView;
    this.patientBarLayout = patientBarLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCustomQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCustomQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is used only to build layout params, and the
    // explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_choose_custom_question_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCustomQuestionTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it searches, so breaking out of this labeled block
    // leaves id naming the first missing view in this order. For example, if only the scale button
    // is absent, id holds R.id.addCustomScaleButton when control reaches the throw.
    missingId: {
      id = R.id.addCustomFeelingButton;
      Button addCustomFeelingButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomFeelingButton == null) {
        break missingId;
      }

      id = R.id.addCustomScaleButton;
      Button addCustomScaleButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomScaleButton == null) {
        break missingId;
      }

      id = R.id.addCustomTextEntryButton;
      Button addCustomTextEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomTextEntryButton == null) {
        break missingId;
      }

      id = R.id.addCustomYesNoButton;
      Button addCustomYesNoButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomYesNoButton == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so the root is taken by a
      // cast. The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout outerView = (LinearLayout) rootView;

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding class, whose views are then reached
      // through patientBarLayout.
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      return new ActivityChooseCustomQuestionTypeBinding((LinearLayout) rootView,
          addCustomFeelingButton, addCustomScaleButton, addCustomTextEntryButton,
          addCustomYesNoButton, outerView, binding_patient_bar_layout, binding_toolbar_layout);
    }
    // getResourceName turns the numeric ID left in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_meditation_configuration layout to typed fields. These include text inputs, two
 * SegmentedGroups, seven RadioButtons, three CheckBoxes, several Buttons and two included
 * sub-layouts, which are held as their own bindings. inflate creates the view tree and passes the
 * root to bind. bind resolves twenty-five ids in a fixed order and builds the holder only when all
 * of them are found. The included patient bar and toolbar are first found as plain views and then
 * wrapped by PatientBarBinding.bind and ToolbarBinding.bind. Every field is final and set once in
 * the private constructor.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewMeditationConfigurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final SegmentedGroup durationRadioGroup;

  @NonNull
  public final MaterialEditText editMessage;

  @NonNull
  public final RadioButton fiveMin;

  /**
   * Typed as the app's SoftKeyboardHandledLinearLayout, so callers can use that class's own
   * methods without casting.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RadioButton oneMin;

  @NonNull
  public final RadioButton oneTimeButton;

  /**
   * Holds the nested binding built from the view at patient_bar_layout, not that view itself. The
   * included layout's children are reached through this binding.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final SegmentedGroup scheduleRadioGroup;

  @NonNull
  public final RadioButton scheduledButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CheckBox setDuration;

  @NonNull
  public final CheckBox showExercise;

  @NonNull
  public final CheckBox showMessage;

  @NonNull
  public final RadioButton tenMin;

  @NonNull
  public final RadioButton threeMin;

  @NonNull
  public final Button timeButton;

  /**
   * Like patientBarLayout, this is stored as a nested binding built from the view at
   * toolbar_layout rather than as a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton twoMin;

  @NonNull
  public final TextView useTemplate;

  /**
   * The constructor is private, so instances come only from bind, which null-checks every found
   * view before calling it.
   */
  private ViewMeditationConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout bottomBar,
      @NonNull Button deleteButton, @NonNull SegmentedGroup durationRadioGroup,
      @NonNull MaterialEditText editMessage, @NonNull RadioButton fiveMin,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull Button nextButton,
      @NonNull RadioButton oneMin, @NonNull RadioButton oneTimeButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button previewButton,
      @NonNull LinearLayout scheduleContainer, @NonNull SegmentedGroup scheduleRadioGroup,
      @NonNull RadioButton scheduledButton, @NonNull ScrollView scrollView,
      @NonNull CheckBox setDuration, @NonNull CheckBox showExercise, @NonNull CheckBox showMessage,
      @NonNull RadioButton tenMin, @NonNull RadioButton threeMin, @NonNull Button timeButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton twoMin,
      @NonNull TextView useTemplate) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.bottomBar = bottomBar;
    this.deleteButton = deleteButton;
    this.durationRadioGroup = durationRadioGroup;
    this.editMessage = editMessage;
    this.fiveMin = fiveMin;
    this.mainView = mainView;
    this.nextButton = nextButton;
    this.oneMin = oneMin;
    this.oneTimeButton = oneTimeButton;
    this.patientBarLayout = patientBarLayout;
    this.previewButton = previewButton;
    this.scheduleContainer = scheduleContainer;
    this.scheduleRadioGroup = scheduleRadioGroup;
    this.scheduledButton = scheduledButton;
    this.scrollView = scrollView;
    this.setDuration = setDuration;
    this.showExercise = showExercise;
    this.showMessage = showMessage;
    this.tenMin = tenMin;
    this.threeMin = threeMin;
    this.timeButton = timeButton;
    this.toolbarLayout = toolbarLayout;
    this.twoMin = twoMin;
    this.useTemplate = useTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeditationConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned without a parent; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeditationConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment is left to addView below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.view_meditation_configuration, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and it adds the root as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeditationConfigurationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and id is overwritten before each lookup, so the
      // first absent one in this order is the one reported. For example, with both delete_button
      // and time_button missing, delete_button is named.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.duration_radio_group;
      SegmentedGroup durationRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationRadioGroup == null) {
        break missingId;
      }

      id = R.id.edit_message;
      MaterialEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.five_min;
      RadioButton fiveMin = ViewBindings.findChildViewById(rootView, id);
      if (fiveMin == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.one_min;
      RadioButton oneMin = ViewBindings.findChildViewById(rootView, id);
      if (oneMin == null) {
        break missingId;
      }

      id = R.id.one_time_button;
      RadioButton oneTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // This is found as a plain View because its typed structure is handled by the included
      // layout's own binding. The null check here only confirms that the include is present.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // any later id is checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.preview_button;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.schedule_container;
      LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_radio_group;
      SegmentedGroup scheduleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRadioGroup == null) {
        break missingId;
      }

      id = R.id.scheduled_button;
      RadioButton scheduledButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduledButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_duration;
      CheckBox setDuration = ViewBindings.findChildViewById(rootView, id);
      if (setDuration == null) {
        break missingId;
      }

      id = R.id.show_exercise;
      CheckBox showExercise = ViewBindings.findChildViewById(rootView, id);
      if (showExercise == null) {
        break missingId;
      }

      id = R.id.show_message;
      CheckBox showMessage = ViewBindings.findChildViewById(rootView, id);
      if (showMessage == null) {
        break missingId;
      }

      id = R.id.ten_min;
      RadioButton tenMin = ViewBindings.findChildViewById(rootView, id);
      if (tenMin == null) {
        break missingId;
      }

      id = R.id.three_min;
      RadioButton threeMin = ViewBindings.findChildViewById(rootView, id);
      if (threeMin == null) {
        break missingId;
      }

      id = R.id.time_button;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // As with the patient bar, only the presence of the include is checked here; its contents
      // are left to ToolbarBinding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This wraps the found toolbar view, and the binding, not the view, is what the holder
      // stores.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.two_min;
      RadioButton twoMin = ViewBindings.findChildViewById(rootView, id);
      if (twoMin == null) {
        break missingId;
      }

      id = R.id.use_template;
      TextView useTemplate = ViewBindings.findChildViewById(rootView, id);
      if (useTemplate == null) {
        break missingId;
      }

      // For the two includes, the nested bindings are passed rather than the found views. The cast
      // of the root to RelativeLayout is the last step that can fail, with a ClassCastException.
      return new ViewMeditationConfigurationBinding((RelativeLayout) rootView, autotext, bottomBar,
          deleteButton, durationRadioGroup, editMessage, fiveMin, mainView, nextButton, oneMin,
          oneTimeButton, binding_patientBarLayout, previewButton, scheduleContainer,
          scheduleRadioGroup, scheduledButton, scrollView, setDuration, showExercise, showMessage,
          tenMin, threeMin, timeButton, binding_toolbarLayout, twoMin, useTemplate);
    }
    // id holds the value from the lookup that failed, so if twoMin were the first view absent, the
    // message would carry the resource name of R.id.two_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

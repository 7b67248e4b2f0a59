/*
 * Binds the views of the fragment_add_enjoyable_activity layout to typed fields. These are the
 * name, obstacles and solutions edit fields, four LinearLayout sections, a seek bar, a yes/no
 * selector, a radio group and four radio buttons, three buttons, a scroll view, and the included
 * patient bar, throbber and toolbar. inflate creates the layout and passes its root to bind. bind
 * looks up all twenty-one required children by id in alphabetical order of id name and wraps the
 * three includes in their own bindings. It returns a binding only if no child is missing;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.LabelTickSeekBar;
import com.teldatia.clinician.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddEnjoyableActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedYesNo anyObstaclesSelector;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  /**
   * The four LinearLayout sections (expect_enjoy_section, obstacles_exist_section,
   * solutions_section, what_obstacles_section) are bound like any other child; bind only requires
   * that they exist and sets nothing on them.
   */
  @NonNull
  public final LinearLayout expectEnjoySection;

  @NonNull
  public final LabelTickSeekBar expectEnjoySeekBar;

  @NonNull
  public final MaterialEditText obstaclesEdit;

  @NonNull
  public final LinearLayout obstaclesExistSection;

  /**
   * Binding for the include at patient_bar_layout, built by PatientBarBinding.bind from the view
   * found there.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final MaterialEditText solutionsEdit;

  @NonNull
  public final LinearLayout solutionsSection;

  /**
   * The four RadioButtons and the RadioGroup at when_selector are each looked up by their own id;
   * bind does not check which group a button sits in.
   */
  @NonNull
  public final RadioButton sometimeToday;

  @NonNull
  public final RadioButton sometimeTomorrow;

  @NonNull
  public final RadioButton specificDateAndTime;

  @NonNull
  public final RadioButton specificToday;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout whatObstaclesSection;

  @NonNull
  public final RadioGroup whenSelector;

  /**
   * Private so that only bind constructs it; the parameters follow the alphabetical order of the
   * lookups, with the root first, so a new view must be slotted in at the matching position in the
   * field list, constructor and call.
   */
  private FragmentAddEnjoyableActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedYesNo anyObstaclesSelector, @NonNull Button dateTimeButton,
      @NonNull Button doneButton, @NonNull MaterialEditText editName,
      @NonNull LinearLayout expectEnjoySection, @NonNull LabelTickSeekBar expectEnjoySeekBar,
      @NonNull MaterialEditText obstaclesEdit, @NonNull LinearLayout obstaclesExistSection,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ScrollView scrollView,
      @NonNull Button selectButton, @NonNull MaterialEditText solutionsEdit,
      @NonNull LinearLayout solutionsSection, @NonNull RadioButton sometimeToday,
      @NonNull RadioButton sometimeTomorrow, @NonNull RadioButton specificDateAndTime,
      @NonNull RadioButton specificToday, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout whatObstaclesSection,
      @NonNull RadioGroup whenSelector) {
    this.rootView = rootView;
    this.anyObstaclesSelector = anyObstaclesSelector;
    this.dateTimeButton = dateTimeButton;
    this.doneButton = doneButton;
    this.editName = editName;
    this.expectEnjoySection = expectEnjoySection;
    this.expectEnjoySeekBar = expectEnjoySeekBar;
    this.obstaclesEdit = obstaclesEdit;
    this.obstaclesExistSection = obstaclesExistSection;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.selectButton = selectButton;
    this.solutionsEdit = solutionsEdit;
    this.solutionsSection = solutionsSection;
    this.sometimeToday = sometimeToday;
    this.sometimeTomorrow = sometimeTomorrow;
    this.specificDateAndTime = specificDateAndTime;
    this.specificToday = specificToday;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.whatObstaclesSection = whatObstaclesSection;
    this.whenSelector = whenSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_enjoyable_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed. For
    // example, if any_obstacles_selector is found but date_time_button is not, the exception names
    // date_time_button and none of the nineteen later lookups run.
    missingId: {
      id = R.id.any_obstacles_selector;
      SegmentedYesNo anyObstaclesSelector = ViewBindings.findChildViewById(rootView, id);
      if (anyObstaclesSelector == null) {
        break missingId;
      }

      id = R.id.date_time_button;
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.expect_enjoy_section;
      LinearLayout expectEnjoySection = ViewBindings.findChildViewById(rootView, id);
      if (expectEnjoySection == null) {
        break missingId;
      }

      id = R.id.expect_enjoy_seek_bar;
      LabelTickSeekBar expectEnjoySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (expectEnjoySeekBar == null) {
        break missingId;
      }

      id = R.id.obstacles_edit;
      MaterialEditText obstaclesEdit = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesEdit == null) {
        break missingId;
      }

      id = R.id.obstacles_exist_section;
      LinearLayout obstaclesExistSection = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesExistSection == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar include is found as a plain View; the field keeps the binding built from
      // it, not the View.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.solutions_edit;
      MaterialEditText solutionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (solutionsEdit == null) {
        break missingId;
      }

      id = R.id.solutions_section;
      LinearLayout solutionsSection = ViewBindings.findChildViewById(rootView, id);
      if (solutionsSection == null) {
        break missingId;
      }

      id = R.id.sometime_today;
      RadioButton sometimeToday = ViewBindings.findChildViewById(rootView, id);
      if (sometimeToday == null) {
        break missingId;
      }

      id = R.id.sometime_tomorrow;
      RadioButton sometimeTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (sometimeTomorrow == null) {
        break missingId;
      }

      id = R.id.specific_date_and_time;
      RadioButton specificDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (specificDateAndTime == null) {
        break missingId;
      }

      id = R.id.specific_today;
      RadioButton specificToday = ViewBindings.findChildViewById(rootView, id);
      if (specificToday == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber include follows the same pattern, and so does the toolbar include just below.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.what_obstacles_section;
      LinearLayout whatObstaclesSection = ViewBindings.findChildViewById(rootView, id);
      if (whatObstaclesSection == null) {
        break missingId;
      }

      id = R.id.when_selector;
      RadioGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded; the cast requires the layout root
      // to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentAddEnjoyableActivityBinding((RelativeLayout) rootView, anyObstaclesSelector,
          dateTimeButton, doneButton, editName, expectEnjoySection, expectEnjoySeekBar, obstaclesEdit,
          obstaclesExistSection, binding_patientBarLayout, scrollView, selectButton, solutionsEdit,
          solutionsSection, sometimeToday, sometimeTomorrow, specificDateAndTime, specificToday,
          binding_throbberLayout, binding_toolbarLayout, whatObstaclesSection, whenSelector);
    }
    // Resolves the id left by the failed lookup into its resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned binding never has a null field and callers
    // can use its fields without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

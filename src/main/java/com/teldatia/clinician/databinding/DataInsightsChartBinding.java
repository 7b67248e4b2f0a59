/*
 * Binds the views of the data_insights_chart layout to typed final fields through an
 * inflate-then-bind path. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up twenty-two required child ids in a fixed order, wraps the patient bar, throbber
 * and toolbar includes in their own binding classes and passes the results to the private
 * constructor. Besides the chart, date navigation and tab buttons, it resolves two selectors, a
 * tour info box and two SegmentedGroup toggles together with each of their radio buttons. The
 * first id not found aborts with a NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.util.SASpinner;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Constructed only from bind after every lookup has succeeded; callers get the views through the
 * public final fields and the root through getRoot.
 */
public final class DataInsightsChartBinding implements ViewBinding {
  /**
   * This is the same object as the view given to bind, cast to RelativeLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  @NonNull
  public final TextView dateLabel;

  /**
   * This and rightSelector are separate SASpinner views checked independently, so either one
   * missing on its own fails the bind.
   */
  @NonNull
  public final SASpinner leftSelector;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final SASpinner rightSelector;

  /**
   * The two options of this group are kept as their own fields, showMealsToggleNo and
   * showMealsToggleYes, rather than being read back from the group.
   */
  @NonNull
  public final SegmentedGroup showMealsToggle;

  @NonNull
  public final RadioButton showMealsToggleNo;

  @NonNull
  public final RadioButton showMealsToggleYes;

  @NonNull
  public final Button tabEventsButton;

  @NonNull
  public final Button tabTrendsButton;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Looked up directly as a TourInfoBox view, unlike the three includes, so no nested binding
   * wraps it.
   */
  @NonNull
  public final TourInfoBox tourInfoBox;

  /**
   * The three RadioButtons of this group are stored separately as weeklyMonthlyToggleMonth,
   * weeklyMonthlyToggleWeek and weeklyMonthlyToggleYear.
   */
  @NonNull
  public final SegmentedGroup weeklyMonthlyToggle;

  @NonNull
  public final RadioButton weeklyMonthlyToggleMonth;

  @NonNull
  public final RadioButton weeklyMonthlyToggleWeek;

  @NonNull
  public final RadioButton weeklyMonthlyToggleYear;

  private DataInsightsChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chart1, @NonNull LinearLayout chartAndControlsContainer,
      @NonNull TextView dateLabel, @NonNull SASpinner leftSelector, @NonNull BarMenu navBarMenu,
      @NonNull ImageButton nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ImageButton previousButton, @NonNull LinearLayout propaganda,
      @NonNull SASpinner rightSelector, @NonNull SegmentedGroup showMealsToggle,
      @NonNull RadioButton showMealsToggleNo, @NonNull RadioButton showMealsToggleYes,
      @NonNull Button tabEventsButton, @NonNull Button tabTrendsButton,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox, @NonNull SegmentedGroup weeklyMonthlyToggle,
      @NonNull RadioButton weeklyMonthlyToggleMonth, @NonNull RadioButton weeklyMonthlyToggleWeek,
      @NonNull RadioButton weeklyMonthlyToggleYear) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.dateLabel = dateLabel;
    this.leftSelector = leftSelector;
    this.navBarMenu = navBarMenu;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.rightSelector = rightSelector;
    this.showMealsToggle = showMealsToggle;
    this.showMealsToggleNo = showMealsToggleNo;
    this.showMealsToggleYes = showMealsToggleYes;
    this.tabEventsButton = tabEventsButton;
    this.tabTrendsButton = tabTrendsButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
    this.weeklyMonthlyToggle = weeklyMonthlyToggle;
    this.weeklyMonthlyToggleMonth = weeklyMonthlyToggleMonth;
    this.weeklyMonthlyToggleWeek = weeklyMonthlyToggleWeek;
    this.weeklyMonthlyToggleYear = weeklyMonthlyToggleYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind searched under, so every public field refers to a view inside
    // this tree.
    return rootView;
  }

  @NonNull
  public static DataInsightsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout params are not resolved against a container, and
    // the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataInsightsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root, which bind casts to
    // RelativeLayout. If it were true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.data_insights_chart, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and then parent must be non-null or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataInsightsChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names it in the error below.
    int id;
    // Order matters only for the error message. Checks run top to bottom, so if
    // showMealsToggle_yes and weeklyMonthlyToggle_week are both missing, id still holds
    // R.id.showMealsToggle_yes when the block exits, and that is the name reported.
    missingId: {
      id = R.id.chart1;
      RelativeLayout chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chartAndControlsContainer;
      LinearLayout chartAndControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartAndControlsContainer == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.leftSelector;
      SASpinner leftSelector = ViewBindings.findChildViewById(rootView, id);
      if (leftSelector == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // Only the binding returned by PatientBarBinding.bind is stored, and it is created only once
      // the included view is known to exist.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.rightSelector;
      SASpinner rightSelector = ViewBindings.findChildViewById(rootView, id);
      if (rightSelector == null) {
        break missingId;
      }

      id = R.id.showMealsToggle;
      SegmentedGroup showMealsToggle = ViewBindings.findChildViewById(rootView, id);
      if (showMealsToggle == null) {
        break missingId;
      }

      // The radio buttons are looked up from rootView rather than from showMealsToggle, so the
      // lookup finds them anywhere beneath the root. The resource ids use underscore names while
      // the fields use camel case.
      id = R.id.showMealsToggle_no;
      RadioButton showMealsToggleNo = ViewBindings.findChildViewById(rootView, id);
      if (showMealsToggleNo == null) {
        break missingId;
      }

      id = R.id.showMealsToggle_yes;
      RadioButton showMealsToggleYes = ViewBindings.findChildViewById(rootView, id);
      if (showMealsToggleYes == null) {
        break missingId;
      }

      id = R.id.tabEventsButton;
      Button tabEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabEventsButton == null) {
        break missingId;
      }

      id = R.id.tabTrendsButton;
      Button tabTrendsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendsButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberLowerBinding throbberLayout = ThrobberLowerBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // A layout without tour_info_box fails the whole bind, even when every chart view was found.
      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      id = R.id.weeklyMonthlyToggle;
      SegmentedGroup weeklyMonthlyToggle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggle == null) {
        break missingId;
      }

      // The check order is month, then week, then year, so a missing month is reported ahead of
      // the other two.
      id = R.id.weeklyMonthlyToggle_month;
      RadioButton weeklyMonthlyToggleMonth = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggleMonth == null) {
        break missingId;
      }

      id = R.id.weeklyMonthlyToggle_week;
      RadioButton weeklyMonthlyToggleWeek = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggleWeek == null) {
        break missingId;
      }

      id = R.id.weeklyMonthlyToggle_year;
      RadioButton weeklyMonthlyToggleYear = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggleYear == null) {
        break missingId;
      }

      // This line is reached only after all twenty-two lookups succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the NullPointerException below.
      return new DataInsightsChartBinding((RelativeLayout) rootView, chart1,
          chartAndControlsContainer, dateLabel, leftSelector, navBarMenu, nextButton,
          patientBarLayout, previousButton, propaganda, rightSelector, showMealsToggle,
          showMealsToggleNo, showMealsToggleYes, tabEventsButton, tabTrendsButton, throbberLayout,
          toolbarLayout, tourInfoBox, weeklyMonthlyToggle, weeklyMonthlyToggleMonth,
          weeklyMonthlyToggleWeek, weeklyMonthlyToggleYear);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the missing
    // view rather than showing its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

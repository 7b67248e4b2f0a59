/*
 * Wraps the inflated data trends chart layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up each
 * required child by id in a fixed order and wraps the three included sub-layouts in their own
 * binding classes. It constructs the object only once every view is found, and the first absent id
 * ends construction with a NullPointerException naming that id, so no instance holds a null field.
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
import com.teldatia.clinician.util.SASpinner;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DataTrendsChartBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  @NonNull
  public final SegmentedGroup countOrPercentSelector;

  @NonNull
  public final RadioButton countOrPercentSelectorCount;

  @NonNull
  public final RadioButton countOrPercentSelectorPercentage;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Nested binding for the included patient bar, built by PatientBarBinding.bind from the view
   * found under patient_bar_layout rather than held as a plain widget reference.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final SASpinner selector;

  @NonNull
  public final Button tabEventsButton;

  @NonNull
  public final Button tabInsightsButton;

  /**
   * This and toolbarLayout also hold nested bindings, each created from the container view found
   * under its id, so their children are reached through these objects rather than through fields
   * here.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores the references.
   */
  private DataTrendsChartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chart1,
      @NonNull LinearLayout chartAndControlsContainer,
      @NonNull SegmentedGroup countOrPercentSelector,
      @NonNull RadioButton countOrPercentSelectorCount,
      @NonNull RadioButton countOrPercentSelectorPercentage, @NonNull TextView dateLabel,
      @NonNull BarMenu navBarMenu, @NonNull ImageButton nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ImageButton previousButton,
      @NonNull LinearLayout propaganda, @NonNull SASpinner selector,
      @NonNull Button tabEventsButton, @NonNull Button tabInsightsButton,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.countOrPercentSelector = countOrPercentSelector;
    this.countOrPercentSelectorCount = countOrPercentSelectorCount;
    this.countOrPercentSelectorPercentage = countOrPercentSelectorPercentage;
    this.dateLabel = dateLabel;
    this.navBarMenu = navBarMenu;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.selector = selector;
    this.tabEventsButton = tabEventsButton;
    this.tabInsightsButton = tabInsightsButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static DataTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build matching layout params, but attaching stays
    // false because inflating with attach set returns the parent, and bind needs the inflated root
    // itself; the addView below does the attaching instead.
    View root = inflater.inflate(R.layout.data_trends_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTrendsChartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; lookups follow field order, so with chart1 present and chartAndControlsContainer
    // absent the error names chartAndControlsContainer even if later views are also missing.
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

      id = R.id.countOrPercentSelector;
      SegmentedGroup countOrPercentSelector = ViewBindings.findChildViewById(rootView, id);
      if (countOrPercentSelector == null) {
        break missingId;
      }

      id = R.id.countOrPercentSelector_count;
      RadioButton countOrPercentSelectorCount = ViewBindings.findChildViewById(rootView, id);
      if (countOrPercentSelectorCount == null) {
        break missingId;
      }

      id = R.id.countOrPercentSelector_percentage;
      RadioButton countOrPercentSelectorPercentage = ViewBindings.findChildViewById(rootView, id);
      if (countOrPercentSelectorPercentage == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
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
      // Included layouts are found as plain View and wrapped right away, so a failure inside
      // PatientBarBinding.bind surfaces before the later lookups such as previousButton are tried.
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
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

      id = R.id.selector;
      SASpinner selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tabEventsButton;
      Button tabEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabEventsButton == null) {
        break missingId;
      }

      id = R.id.tabInsightsButton;
      Button tabInsightsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabInsightsButton == null) {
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

      // Reached only when all sixteen child lookups succeeded; the cast assumes the layout's root
      // is a RelativeLayout.
      return new DataTrendsChartBinding((RelativeLayout) rootView, chart1, chartAndControlsContainer,
          countOrPercentSelector, countOrPercentSelectorCount, countOrPercentSelectorPercentage,
          dateLabel, navBarMenu, nextButton, patientBarLayout, previousButton, propaganda, selector,
          tabEventsButton, tabInsightsButton, throbberLayout, toolbarLayout);
    }
    // Runs only after a break; getResourceName gives the package-qualified name, for example
    // com.teldatia.clinician:id/dateLabel when dateLabel was the first view not found, so the
    // message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

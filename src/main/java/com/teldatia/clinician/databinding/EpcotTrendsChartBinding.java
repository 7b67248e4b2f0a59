/*
 * Binds the epcot_trends_chart layout, a RelativeLayout holding a chart container, a score-or-SD
 * SegmentedGroup with two radio buttons, an SASpinner named selector, a tab button, the nav bar
 * menu and three included sub-layouts. The inflate methods inflate this layout and pass its root
 * to bind. bind resolves each required child by ID, turns the includes into their own binding
 * objects, and only then calls the private constructor. A missing view stops the lookups and
 * raises a NullPointerException carrying the resource name of the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SASpinner;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class EpcotTrendsChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Nested binding built in bind from the included root; that include's children are reached
   * through this object rather than as fields here.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final SegmentedGroup scoreOrSDSelector;

  @NonNull
  public final RadioButton scoreOrSDSelectorScore;

  @NonNull
  public final RadioButton scoreOrSDSelectorSd;

  @NonNull
  public final SASpinner selector;

  @NonNull
  public final Button tabExploreButton;

  /**
   * Typed as ThrobberLowerBinding, unlike the list screen's ThrobberBinding, although both are
   * found under R.id.throbber_layout. The type comes from which binding class bind calls, not from
   * the view found.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EpcotTrendsChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chart1, @NonNull LinearLayout chartAndControlsContainer,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull SegmentedGroup scoreOrSDSelector, @NonNull RadioButton scoreOrSDSelectorScore,
      @NonNull RadioButton scoreOrSDSelectorSd, @NonNull SASpinner selector,
      @NonNull Button tabExploreButton, @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.scoreOrSDSelector = scoreOrSDSelector;
    this.scoreOrSDSelectorScore = scoreOrSDSelectorScore;
    this.scoreOrSDSelectorSd = scoreOrSDSelectorSd;
    this.selector = selector;
    this.tabExploreButton = tabExploreButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned View, which
    // bind needs for its cast. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.epcot_trends_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotTrendsChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id holding
    // that lookup's ID. For instance, if chart1 and chartAndControlsContainer exist but
    // nav_bar_menu does not, the block exits at the third check with id equal to
    // R.id.nav_bar_menu.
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

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.scoreOrSDSelector;
      SegmentedGroup scoreOrSDSelector = ViewBindings.findChildViewById(rootView, id);
      if (scoreOrSDSelector == null) {
        break missingId;
      }

      // Both radio buttons are found from the root view, not from scoreOrSDSelector, so their
      // placement inside that group is not checked.
      id = R.id.scoreOrSDSelector_score;
      RadioButton scoreOrSDSelectorScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreOrSDSelectorScore == null) {
        break missingId;
      }

      id = R.id.scoreOrSDSelector_sd;
      RadioButton scoreOrSDSelectorSd = ViewBindings.findChildViewById(rootView, id);
      if (scoreOrSDSelectorSd == null) {
        break missingId;
      }

      id = R.id.selector;
      SASpinner selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tabExploreButton;
      Button tabExploreButton = ViewBindings.findChildViewById(rootView, id);
      if (tabExploreButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      // The found view is only checked for non-null before ThrobberLowerBinding.bind resolves the
      // include's own children from it.
      ThrobberLowerBinding throbberLayout = ThrobberLowerBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all eleven lookups succeeded; the root is cast to RelativeLayout here.
      return new EpcotTrendsChartBinding((RelativeLayout) rootView, chart1,
          chartAndControlsContainer, navBarMenu, patientBarLayout, scoreOrSDSelector,
          scoreOrSDSelectorScore, scoreOrSDSelectorSd, selector, tabExploreButton, throbberLayout,
          toolbarLayout);
    }
    // Builds the message from the resource name of the ID that failed and throws, instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

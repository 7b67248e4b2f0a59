/*
 * Binds the views of the data_events_chart layout to typed final fields so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up thirteen required child ids under that root, wraps three included
 * sub-layouts in their own binding classes and hands everything to the private constructor. The
 * first id not found stops the lookups and raises a NullPointerException naming it, so no partly
 * filled binding is ever built.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SASpinner;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * succeeded; because the fields are final, the references stay fixed for the life of the binding.
 */
public final class DataEventsChartBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, after the cast to RelativeLayout, and it
   * is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Holds the wrapper that PatientBarBinding.bind returned for the view found under
   * patient_bar_layout, not the raw view itself.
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
  public final Button tabInsightsButton;

  @NonNull
  public final Button tabTrendsButton;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DataEventsChartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chart1,
      @NonNull LinearLayout chartAndControlsContainer, @NonNull TextView dateLabel,
      @NonNull BarMenu navBarMenu, @NonNull ImageButton nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ImageButton previousButton,
      @NonNull LinearLayout propaganda, @NonNull SASpinner selector,
      @NonNull Button tabInsightsButton, @NonNull Button tabTrendsButton,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.dateLabel = dateLabel;
    this.navBarMenu = navBarMenu;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.selector = selector;
    this.tabInsightsButton = tabInsightsButton;
    this.tabTrendsButton = tabTrendsButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind searched under, so every public field refers to a view inside
    // this tree.
    return rootView;
  }

  @NonNull
  public static DataEventsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout root's layout params against a
    // container, and the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataEventsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned View the layout's own root rather than
    // parent, which bind needs for its RelativeLayout cast. Passing parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(R.layout.data_events_chart, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and then parent must be non-null or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataEventsChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names it in the error below.
    int id;
    // Lookups run in field order and the first missing one is reported. For example, if dateLabel
    // and selector are both absent, id holds R.id.dateLabel when the block is left.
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
      // Each included layout is found as a plain View and handed to its own binding's bind, which
      // runs only after this null check passes.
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

      id = R.id.tabInsightsButton;
      Button tabInsightsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabInsightsButton == null) {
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

      // This line is reached only when all thirteen lookups succeeded. If the root is not a
      // RelativeLayout, the cast throws ClassCastException instead of the NullPointerException
      // below.
      return new DataEventsChartBinding((RelativeLayout) rootView, chart1, chartAndControlsContainer,
          dateLabel, navBarMenu, nextButton, patientBarLayout, previousButton, propaganda, selector,
          tabInsightsButton, tabTrendsButton, throbberLayout, toolbarLayout);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id's name from the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

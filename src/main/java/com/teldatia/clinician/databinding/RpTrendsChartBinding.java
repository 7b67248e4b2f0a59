/*
 * Wraps the views of the rp_trends_chart layout in typed final fields, so callers can reach them
 * without doing their own lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called directly on a view that was inflated elsewhere. bind looks up each
 * required view by id in a fixed order and wraps three of them in their own binding classes. Only
 * then does it call the private constructor, so every instance holds the root and all fourteen
 * child references. A missing view stops construction with a NullPointerException that names the
 * id of that view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class RpTrendsChartBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field below was found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final TextView chartInfo;

  @NonNull
  public final SegmentedGroup chartTypeSelector;

  @NonNull
  public final RadioButton cravingsButton;

  @NonNull
  public final RadioButton eveningsButton;

  @NonNull
  public final RadioButton morningsButton;

  @NonNull
  public final RadioButton motivationButton;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds a nested binding made from the view with id patient_bar_layout, not the raw view, so
   * that sub-layout's children are reached through this field.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RadioButton showAllButton;

  @NonNull
  public final RadioButton socialButton;

  /**
   * Like patientBarLayout, this is a nested binding, here wrapping the view found under
   * throbber_layout.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final SegmentedGroup todFilterSelector;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private RpTrendsChartBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout chart1,
      @NonNull TextView chartInfo, @NonNull SegmentedGroup chartTypeSelector,
      @NonNull RadioButton cravingsButton, @NonNull RadioButton eveningsButton,
      @NonNull RadioButton morningsButton, @NonNull RadioButton motivationButton,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull RadioButton showAllButton, @NonNull RadioButton socialButton,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull SegmentedGroup todFilterSelector,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartInfo = chartInfo;
    this.chartTypeSelector = chartTypeSelector;
    this.cravingsButton = cravingsButton;
    this.eveningsButton = eveningsButton;
    this.morningsButton = morningsButton;
    this.motivationButton = motivationButton;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.showAllButton = showAllButton;
    this.socialButton = socialButton;
    this.throbberLayout = throbberLayout;
    this.todFilterSelector = todFilterSelector;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view. With attachToRoot true, the inflater would return
    // parent rather than the layout root.
    View root = inflater.inflate(R.layout.rp_trends_chart, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpTrendsChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before its lookup, so a break leaves id set to the view that
    // was not found. For example, if chart1 and chart_info exist but chartTypeSelector does not,
    // id is R.id.chartTypeSelector when the exception is built.
    missingId: {
      id = R.id.chart1;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      RelativeLayout chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart_info;
      TextView chartInfo = ViewBindings.findChildViewById(rootView, id);
      if (chartInfo == null) {
        break missingId;
      }

      id = R.id.chartTypeSelector;
      SegmentedGroup chartTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (chartTypeSelector == null) {
        break missingId;
      }

      id = R.id.cravings_button;
      RadioButton cravingsButton = ViewBindings.findChildViewById(rootView, id);
      if (cravingsButton == null) {
        break missingId;
      }

      id = R.id.evenings_button;
      RadioButton eveningsButton = ViewBindings.findChildViewById(rootView, id);
      if (eveningsButton == null) {
        break missingId;
      }

      id = R.id.mornings_button;
      RadioButton morningsButton = ViewBindings.findChildViewById(rootView, id);
      if (morningsButton == null) {
        break missingId;
      }

      id = R.id.motivation_button;
      RadioButton motivationButton = ViewBindings.findChildViewById(rootView, id);
      if (motivationButton == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because only the nested binding is kept; the null check comes
      // first, so PatientBarBinding.bind never receives null.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.show_all_button;
      RadioButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.social_button;
      RadioButton socialButton = ViewBindings.findChildViewById(rootView, id);
      if (socialButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.todFilterSelector;
      SegmentedGroup todFilterSelector = ViewBindings.findChildViewById(rootView, id);
      if (todFilterSelector == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, so its work is done before any later
      // lookup here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast last, after every lookup has succeeded; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-id message.
      return new RpTrendsChartBinding((ConstraintLayout) rootView, chart1, chartInfo,
          chartTypeSelector, cravingsButton, eveningsButton, morningsButton, motivationButton,
          navBarMenu, binding_patientBarLayout, showAllButton, socialButton, binding_throbberLayout,
          todFilterSelector, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name, for example one ending in id/social_button, so the message names the layout
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_ml_trends_chart layout, whose root is a LinearLayout, to typed fields: a
 * WeeklyMoodAndActivityView, previous and next buttons, a week label, the nav bar menu, and nested
 * bindings for the patient bar and toolbar includes. inflate creates the view tree and passes its
 * root to bind. bind checks each id in turn and builds the object through the private constructor,
 * or throws if any required view is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.patient.charts.WeeklyMoodAndActivityView;

public final class ActivityMlTrendsChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeeklyMoodAndActivityView moodAndActivityView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final Button nextButton;

  /**
   * A nested binding over the included patient bar, so its child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView weekInfo;

  private ActivityMlTrendsChartBinding(@NonNull LinearLayout rootView,
      @NonNull WeeklyMoodAndActivityView moodAndActivityView, @NonNull BarMenu navBarMenu,
      @NonNull Button nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button previousButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView weekInfo) {
    this.rootView = rootView;
    this.moodAndActivityView = moodAndActivityView;
    this.navBarMenu = navBarMenu;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.previousButton = previousButton;
    this.toolbarLayout = toolbarLayout;
    this.weekInfo = weekInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMlTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root belongs to no parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMlTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_ml_trends_chart, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMlTrendsChartBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id first means a break below leaves the failing id in place for the error message.
      id = R.id.mood_and_activity_view;
      // The lookup's return type follows the variable, so a view with this id that is not a
      // WeeklyMoodAndActivityView fails with ClassCastException rather than coming back null.
      WeeklyMoodAndActivityView moodAndActivityView = ViewBindings.findChildViewById(rootView, id);
      if (moodAndActivityView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind does its own lookups inside the include and can throw for a child
      // missing there.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.week_info;
      TextView weekInfo = ViewBindings.findChildViewById(rootView, id);
      if (weekInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityMlTrendsChartBinding((LinearLayout) rootView, moodAndActivityView,
          navBarMenu, nextButton, binding_patientBarLayout, previousButton,
          binding_toolbarLayout, weekInfo);
    }
    // id still holds the value set just before the failed check, so the message names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the meal_plan_days layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout, which then calls bind on the new root, or
 * call bind on a view tree they already hold. bind looks each required id up below the root in a
 * fixed order and wraps three of the results in their own nested bindings. It builds the object
 * through the private constructor only when every lookup succeeded. The first id not found ends
 * the search and is reported by resource name in a NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class MealPlanDaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds a nested binding built from the view under patient_bar_layout, not that view itself, so
   * the bar's own children are reached through this field.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button printButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private MealPlanDaysBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button printButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.printButton = printButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the new tree has no parent, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPlanDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater with attach set to false, so the inflater can derive layout
    // params from it without adding the view. Attaching is done just below, and only when asked,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.meal_plan_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPlanDaysBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found and skips
    // the rest. For example, a missing printButton means throbber_layout and toolbar_layout are
    // never looked up, and the message names printButton.
    missingId: {
      id = R.id.listView;
      // findChildViewById is generic, so its result is cast to ListView on assignment, and an id
      // on a view of another class throws ClassCastException instead of reaching the null check.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Built right after its own null check, so any failure inside PatientBarBinding.bind
      // surfaces before the lookups that follow.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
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

      return new MealPlanDaysBinding((RelativeLayout) rootView, listView, navBarMenu,
          binding_patientBarLayout, printButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the int id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_log_calendar layout, whose root is a ConstraintLayout. inflate creates the
 * tree and bind resolves six required children in a fixed order. Three of those are included
 * layouts (patient bar, throbber, toolbar), which bind wraps in their own binding classes, while
 * the others are kept as views. The private constructor stores each result in a final field, so a
 * binding is complete from the moment bind returns it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityLogCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Plain LinearLayout reference; the lookup takes its type from this declaration, so a view of
   * another type under this ID throws ClassCastException.
   */
  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityLogCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull LinearLayout propaganda, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.propaganda = propaganda;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so the returned view is always the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.activity_log_calendar, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; with null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID first; the first null result breaks out with id pointing at that
    // view, so later views are never checked, e.g. a missing propaganda view stops the lookups
    // before recycler_view.
    missingId: {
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
      // The included patient bar is wrapped by PatientBarBinding.bind, which may throw on its own
      // missing children.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all six lookups succeeded, so every argument is non-null.
      return new ActivityLogCalendarBinding((ConstraintLayout) rootView, navBarMenu,
          binding_patientBarLayout, propaganda, recyclerView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Turns the ID left by the failed step into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

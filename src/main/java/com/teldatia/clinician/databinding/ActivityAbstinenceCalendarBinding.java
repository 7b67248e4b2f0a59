/*
 * Collects the views of the activity_abstinence_calendar layout into one object of final, non-null
 * fields. inflate creates the layout under an optional parent and passes its root to bind. bind
 * looks up eight required views beneath a RelativeLayout root in a fixed order and either returns
 * a complete instance or throws for the first one that is absent. Three of them, the patient bar,
 * throbber and toolbar, are held as nested binding objects built from their root views rather than
 * as plain views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityAbstinenceCalendarBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind obtains it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * A nested binding made by PatientBarBinding.bind from the patient_bar_layout view, not the view
   * itself.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout streakBar;

  @NonNull
  public final TextView streakTextView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * This is private: bind is the only caller, and it passes each value only after that value's
   * lookup has succeeded.
   */
  private ActivityAbstinenceCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout streakBar, @NonNull TextView streakTextView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.streakBar = streakBar;
    this.streakTextView = streakTextView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbstinenceCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbstinenceCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment, if asked for, happens in the next
    // step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_abstinence_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbstinenceCalendarBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. So with both main_layout and
      // recycler_view absent, the error names main_layout.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // This is fetched as a plain View and then handed to PatientBarBinding.bind. The null check
      // comes first, so an absent patient bar reports its own id rather than failing inside that
      // bind.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.streakBar;
      LinearLayout streakBar = ViewBindings.findChildViewById(rootView, id);
      if (streakBar == null) {
        break missingId;
      }

      id = R.id.streakTextView;
      TextView streakTextView = ViewBindings.findChildViewById(rootView, id);
      if (streakTextView == null) {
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

      // This line is reached only when all eight lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAbstinenceCalendarBinding((RelativeLayout) rootView, mainLayout, navBarMenu,
          binding_patientBarLayout, recyclerView, streakBar, streakTextView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break. A resource name such as
    // com.teldatia.clinician:id/streakBar identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

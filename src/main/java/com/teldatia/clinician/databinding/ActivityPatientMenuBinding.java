/*
 * Binds the activity_patient_menu layout to typed fields. These hold plain views such as the list,
 * the search view and the nav bar menu, plus three included layouts wrapped in their own
 * PatientBarBinding, ThrobberBinding and ToolbarBinding. inflate creates the tree, and bind
 * resolves all nine ids in a fixed order, building each nested binding as soon as its include is
 * found. The first missing id stops bind with a NullPointerException, so no partial instance is
 * returned.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;

public final class ActivityPatientMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Distinct from rootView even though both are RelativeLayouts; this one is found below the root
   * by the content_frame id.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * This field and the throbber and toolbar fields below are nested bindings rather than views;
   * the included layouts' views are reached through their own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * The AndroidX appcompat SearchView, not android.widget.SearchView; the layout element must be
   * the appcompat class for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Typed as TourInfoBox, so the tour_info_box element must be that class or a subclass.
   */
  @NonNull
  public final TourInfoBox tourInfoBox;

  private ActivityPatientMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull ListView listView,
      @NonNull LinearLayout mainLayout, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull SearchView searchView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.searchView = searchView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. When it is false, parent only lets the
   * inflater build the root's layout params.
   */
  @NonNull
  public static ActivityPatientMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_patient_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept in "id" for the error message.
    int id;
    // Order matters for errors. If patient_bar_layout is present but lacks its own views,
    // PatientBarBinding.bind throws before searchView and the later ids are checked.
    missingId: {
      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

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
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The include is found as a plain View first, so its nested binding is built only after the
      // null check passes.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the root element is a
      // RelativeLayout.
      return new ActivityPatientMenuBinding((RelativeLayout) rootView, contentFrame, listView,
          mainLayout, navBarMenu, binding_patientBarLayout, searchView, binding_throbberLayout,
          binding_toolbarLayout, tourInfoBox);
    }
    // Resolves the int left in id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

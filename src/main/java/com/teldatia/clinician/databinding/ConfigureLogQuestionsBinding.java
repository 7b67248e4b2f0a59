/*
 * Binds the configure_log_questions screen layout: a RelativeLayout root, a RelativeLayout content
 * frame, a ListView, a BarMenu, a TourInfoBox and three included layouts wrapped as
 * PatientBarBinding, ThrobberBinding and ToolbarBinding. bind finds the seven views in a fixed
 * order, wrapping each included view right after it is found. It throws a NullPointerException
 * naming the first missing ID; otherwise it passes everything to the private constructor. Callers
 * obtain an instance only through inflate or bind and then use the public fields.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ConfigureLogQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * The patient bar, throbber and toolbar fields are nested bindings; each is built from the view
   * found under its own ID, not from the root.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  private ConfigureLogQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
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
  public static ConfigureLogQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureLogQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.configure_log_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureLogQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order and the block is left at the first miss, so later
    // views are not searched; if content_frame is missing the message names content_frame even
    // when others are also absent.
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
      // A nested bind runs before the next lookup, so any exception it raises comes before the
      // checks for throbber_layout, toolbar_layout and tour_info_box.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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

      // Custom views such as TourInfoBox and BarMenu are typed through the generic return of
      // findChildViewById, so a view under that ID of another class fails with ClassCastException
      // rather than the missing-ID message.
      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      return new ConfigureLogQuestionsBinding((RelativeLayout) rootView, contentFrame, listView,
          navBarMenu, binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout,
          tourInfoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

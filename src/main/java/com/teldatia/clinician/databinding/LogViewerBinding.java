/*
 * Gives typed access to the views of the log_viewer layout: a RelativeLayout root containing a tab
 * host with scrolling tabs, a content frame, a navigation bar menu, a tour info box and three
 * included sub-layouts. Both inflate methods end in bind, which finds each child by id in a fixed
 * order. For the patient bar, throbber and toolbar, bind wraps the found view in that sub-layout's
 * own binding by calling its bind method. Either every field is filled, or bind throws and names
 * the first id it could not find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;

public final class LogViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final TextView logsReviewed;

  @NonNull
  public final LinearLayout moreIcon;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * A nested binding, not a raw view; the included layout's children are reached through it.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  /**
   * Nested binding built from the view found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding built from the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  private LogViewerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentFrame,
      @NonNull TextView logsReviewed, @NonNull LinearLayout moreIcon, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull HorizontalScrollView tabScroll,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.logsReviewed = logsReviewed;
    this.moreIcon = moreIcon;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.tabScroll = tabScroll;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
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
  public static LogViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root instead of the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.log_viewer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message below.
    int id;
    missingId: {
      // Stops at the first missing view: with both moreIcon and tabs absent, the error names
      // moreIcon.
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.logs_reviewed;
      TextView logsReviewed = ViewBindings.findChildViewById(rootView, id);
      if (logsReviewed == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      LinearLayout moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View and then passed to PatientBarBinding.bind; a null here is reported
      // with patient_bar_layout's id, and anything inside the included layout is left to that
      // call.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      // The three tab views use framework ids from android.R rather than app ids; TabHost looks up
      // its tab widget and content frame by these ids.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The same pattern as the patient bar: the include is checked for null here and then handed
      // to its own binding.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Toolbar include, wrapped the same way; its inner views are bound by ToolbarBinding.bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // The root cast comes last, so a root other than a RelativeLayout throws ClassCastException
      // only after every lookup has passed.
      return new LogViewerBinding((RelativeLayout) rootView, contentFrame, logsReviewed, moreIcon,
          navBarMenu, binding_patientBarLayout, tabScroll, tabcontent, tabhost, tabs,
          binding_throbberLayout, binding_toolbarLayout, tourInfoBox);
    }
    // Converts the last id tried to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

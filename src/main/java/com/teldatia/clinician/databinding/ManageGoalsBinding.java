/*
 * Ties the views of the manage_goals layout to typed fields so callers can reach them without
 * their own lookups. inflate builds the view tree from R.layout.manage_goals, optionally attaches
 * it to a parent, and hands the root to bind; bind can also be called directly on a tree inflated
 * elsewhere. bind finds each required view by id under the root, wraps the three included layouts
 * in their own binding classes, and passes everything to the private constructor, which stores it
 * in final fields. If any id has no matching view, no binding is created and a
 * NullPointerException names the missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances only hold references: every field is final and set once in the private constructor, so
 * the only way to get one is through inflate or bind, and each instance refers to the single tree
 * it was bound to.
 */
public final class ManageGoalsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it is
   * given to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout changeHistoryList;

  @NonNull
  public final LinearLayout clinicalGoalsContainer;

  @NonNull
  public final ListView clinicalGoalsListView;

  @NonNull
  public final Button hideHistoryButton;

  @NonNull
  public final LinearLayout historyListHeader;

  @NonNull
  public final ScrollView loggingGoalsContainer;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Three BarMenu fields come from three distinct ids, nav_bar_menu, nav_bar_menu_clinical_goals
   * and nav_bar_menu_logging_goals; each field name is its id in camel case with the underscores
   * dropped.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final BarMenu navBarMenuClinicalGoals;

  @NonNull
  public final BarMenu navBarMenuLoggingGoals;

  @NonNull
  public final TextView noClinicalGoals;

  /**
   * Holds the binding of the included layout with id patient_bar_layout rather than a view; bind
   * finds the include's root as a plain View and wraps it with PatientBarBinding.bind, so views
   * inside that include are reached through this object. throbberLayout and toolbarLayout are
   * built the same way.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Segmented group found by id selector; its two radio buttons, selectorClinical and
   * selectorLogging, are also bound as separate fields, so code can read or check either button
   * without searching inside the group.
   */
  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final LinearLayout selectorBox;

  @NonNull
  public final RadioButton selectorClinical;

  @NonNull
  public final RadioButton selectorLogging;

  @NonNull
  public final Button showHistoryButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Four segmented groups follow, each bound together with its radio buttons as separate fields.
   * The main-meal buttons carry suffixes 1 to 5 and the snack buttons 0 to 4, taken from ids such
   * as weekdayMainMealOpts_1 and weekdaySnackOpts_0 with the underscore dropped; renaming or
   * removing any of these ids in the layout makes bind throw.
   */
  @NonNull
  public final SegmentedGroup weekdayMainMealOpts;

  @NonNull
  public final RadioButton weekdayMainMealOpts1;

  @NonNull
  public final RadioButton weekdayMainMealOpts2;

  @NonNull
  public final RadioButton weekdayMainMealOpts3;

  @NonNull
  public final RadioButton weekdayMainMealOpts4;

  @NonNull
  public final RadioButton weekdayMainMealOpts5;

  @NonNull
  public final SegmentedGroup weekdaySnackOpts;

  @NonNull
  public final RadioButton weekdaySnackOpts0;

  @NonNull
  public final RadioButton weekdaySnackOpts1;

  @NonNull
  public final RadioButton weekdaySnackOpts2;

  @NonNull
  public final RadioButton weekdaySnackOpts3;

  @NonNull
  public final RadioButton weekdaySnackOpts4;

  @NonNull
  public final SegmentedGroup weekendMainMealOpts;

  @NonNull
  public final RadioButton weekendMainMealOpts1;

  @NonNull
  public final RadioButton weekendMainMealOpts2;

  @NonNull
  public final RadioButton weekendMainMealOpts3;

  @NonNull
  public final RadioButton weekendMainMealOpts4;

  @NonNull
  public final RadioButton weekendMainMealOpts5;

  @NonNull
  public final SegmentedGroup weekendSnackOpts;

  @NonNull
  public final RadioButton weekendSnackOpts0;

  @NonNull
  public final RadioButton weekendSnackOpts1;

  @NonNull
  public final RadioButton weekendSnackOpts2;

  @NonNull
  public final RadioButton weekendSnackOpts3;

  @NonNull
  public final RadioButton weekendSnackOpts4;

  private ManageGoalsBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout changeHistoryList,
      @NonNull LinearLayout clinicalGoalsContainer, @NonNull ListView clinicalGoalsListView,
      @NonNull Button hideHistoryButton, @NonNull LinearLayout historyListHeader,
      @NonNull ScrollView loggingGoalsContainer, @NonNull LinearLayout mainView,
      @NonNull BarMenu navBarMenu, @NonNull BarMenu navBarMenuClinicalGoals,
      @NonNull BarMenu navBarMenuLoggingGoals, @NonNull TextView noClinicalGoals,
      @NonNull PatientBarBinding patientBarLayout, @NonNull SegmentedGroup selector,
      @NonNull LinearLayout selectorBox, @NonNull RadioButton selectorClinical,
      @NonNull RadioButton selectorLogging, @NonNull Button showHistoryButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedGroup weekdayMainMealOpts, @NonNull RadioButton weekdayMainMealOpts1,
      @NonNull RadioButton weekdayMainMealOpts2, @NonNull RadioButton weekdayMainMealOpts3,
      @NonNull RadioButton weekdayMainMealOpts4, @NonNull RadioButton weekdayMainMealOpts5,
      @NonNull SegmentedGroup weekdaySnackOpts, @NonNull RadioButton weekdaySnackOpts0,
      @NonNull RadioButton weekdaySnackOpts1, @NonNull RadioButton weekdaySnackOpts2,
      @NonNull RadioButton weekdaySnackOpts3, @NonNull RadioButton weekdaySnackOpts4,
      @NonNull SegmentedGroup weekendMainMealOpts, @NonNull RadioButton weekendMainMealOpts1,
      @NonNull RadioButton weekendMainMealOpts2, @NonNull RadioButton weekendMainMealOpts3,
      @NonNull RadioButton weekendMainMealOpts4, @NonNull RadioButton weekendMainMealOpts5,
      @NonNull SegmentedGroup weekendSnackOpts, @NonNull RadioButton weekendSnackOpts0,
      @NonNull RadioButton weekendSnackOpts1, @NonNull RadioButton weekendSnackOpts2,
      @NonNull RadioButton weekendSnackOpts3, @NonNull RadioButton weekendSnackOpts4) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.changeHistoryList = changeHistoryList;
    this.clinicalGoalsContainer = clinicalGoalsContainer;
    this.clinicalGoalsListView = clinicalGoalsListView;
    this.hideHistoryButton = hideHistoryButton;
    this.historyListHeader = historyListHeader;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.navBarMenuClinicalGoals = navBarMenuClinicalGoals;
    this.navBarMenuLoggingGoals = navBarMenuLoggingGoals;
    this.noClinicalGoals = noClinicalGoals;
    this.patientBarLayout = patientBarLayout;
    this.selector = selector;
    this.selectorBox = selectorBox;
    this.selectorClinical = selectorClinical;
    this.selectorLogging = selectorLogging;
    this.showHistoryButton = showHistoryButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.weekdayMainMealOpts = weekdayMainMealOpts;
    this.weekdayMainMealOpts1 = weekdayMainMealOpts1;
    this.weekdayMainMealOpts2 = weekdayMainMealOpts2;
    this.weekdayMainMealOpts3 = weekdayMainMealOpts3;
    this.weekdayMainMealOpts4 = weekdayMainMealOpts4;
    this.weekdayMainMealOpts5 = weekdayMainMealOpts5;
    this.weekdaySnackOpts = weekdaySnackOpts;
    this.weekdaySnackOpts0 = weekdaySnackOpts0;
    this.weekdaySnackOpts1 = weekdaySnackOpts1;
    this.weekdaySnackOpts2 = weekdaySnackOpts2;
    this.weekdaySnackOpts3 = weekdaySnackOpts3;
    this.weekdaySnackOpts4 = weekdaySnackOpts4;
    this.weekendMainMealOpts = weekendMainMealOpts;
    this.weekendMainMealOpts1 = weekendMainMealOpts1;
    this.weekendMainMealOpts2 = weekendMainMealOpts2;
    this.weekendMainMealOpts3 = weekendMainMealOpts3;
    this.weekendMainMealOpts4 = weekendMainMealOpts4;
    this.weekendMainMealOpts5 = weekendMainMealOpts5;
    this.weekendSnackOpts = weekendSnackOpts;
    this.weekendSnackOpts0 = weekendSnackOpts0;
    this.weekendSnackOpts1 = weekendSnackOpts1;
    this.weekendSnackOpts2 = weekendSnackOpts2;
    this.weekendSnackOpts3 = weekendSnackOpts3;
    this.weekendSnackOpts4 = weekendSnackOpts4;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and is not attached,
   * so the caller must add getRoot() to a container or hand it to setContentView.
   */
  @NonNull
  public static ManageGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing attachToParent as true needs a non-null parent,
   * because the attach step calls parent.addView on it directly.
   */
  @NonNull
  public static ManageGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // for the root that match the parent's type. Attaching is done by hand below so that inflate
    // always returns the layout root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.manage_goals, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, keeping the layout params the
      // inflater built from that same parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. Lookups run in the same order as the field
   * list; each required view must exist as a descendant of rootView with the expected type, or
   * bind stops before constructing anything.
   */
  @NonNull
  public static ManageGoalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Labelled block: any break jumps past the return to the error code after the block, with id
    // still holding the id that failed. The label and the String variable below share the name
    // missingId, which Java allows because labels and variables use separate namespaces.
    missingId: {
      id = R.id.button1;
      // findChildViewById returns its result typed as the variable it is assigned to; if the view
      // under this id is some other class, the assignment throws ClassCastException before the
      // null check is reached.
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.changeHistoryList;
      LinearLayout changeHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (changeHistoryList == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsContainer;
      LinearLayout clinicalGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsContainer == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsListView;
      ListView clinicalGoalsListView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsListView == null) {
        break missingId;
      }

      id = R.id.hideHistoryButton;
      Button hideHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (hideHistoryButton == null) {
        break missingId;
      }

      id = R.id.historyListHeader;
      LinearLayout historyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyListHeader == null) {
        break missingId;
      }

      id = R.id.loggingGoalsContainer;
      ScrollView loggingGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggingGoalsContainer == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu_clinical_goals;
      BarMenu navBarMenuClinicalGoals = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenuClinicalGoals == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu_logging_goals;
      BarMenu navBarMenuLoggingGoals = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenuLoggingGoals == null) {
        break missingId;
      }

      id = R.id.noClinicalGoals;
      TextView noClinicalGoals = ViewBindings.findChildViewById(rootView, id);
      if (noClinicalGoals == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Looked up as a plain View because the include is stored through its own binding class, not
      // as a view field.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Wrapping happens immediately, before the remaining lookups, so whatever
      // PatientBarBinding.bind does with its own content runs even when a later id in this method
      // turns out to be missing.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selectorBox;
      LinearLayout selectorBox = ViewBindings.findChildViewById(rootView, id);
      if (selectorBox == null) {
        break missingId;
      }

      id = R.id.selector_clinical;
      RadioButton selectorClinical = ViewBindings.findChildViewById(rootView, id);
      if (selectorClinical == null) {
        break missingId;
      }

      id = R.id.selector_logging;
      RadioButton selectorLogging = ViewBindings.findChildViewById(rootView, id);
      if (selectorLogging == null) {
        break missingId;
      }

      id = R.id.showHistoryButton;
      Button showHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (showHistoryButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Same pattern as the patient bar: the include root is found as a View and wrapped at once
      // by ThrobberBinding.bind.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include follows the same pattern, wrapped by ToolbarBinding.bind before the
      // segmented groups are looked up.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // From here the four segmented groups are checked one after another, each group before its
      // own buttons; a missing button is reported only if every view looked up before it was
      // found.
      id = R.id.weekdayMainMealOpts;
      SegmentedGroup weekdayMainMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_1;
      RadioButton weekdayMainMealOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts1 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_2;
      RadioButton weekdayMainMealOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts2 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_3;
      RadioButton weekdayMainMealOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts3 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_4;
      RadioButton weekdayMainMealOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts4 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_5;
      RadioButton weekdayMainMealOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts5 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts;
      SegmentedGroup weekdaySnackOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_0;
      RadioButton weekdaySnackOpts0 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts0 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_1;
      RadioButton weekdaySnackOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts1 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_2;
      RadioButton weekdaySnackOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts2 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_3;
      RadioButton weekdaySnackOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts3 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_4;
      RadioButton weekdaySnackOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts4 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts;
      SegmentedGroup weekendMainMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_1;
      RadioButton weekendMainMealOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts1 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_2;
      RadioButton weekendMainMealOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts2 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_3;
      RadioButton weekendMainMealOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts3 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_4;
      RadioButton weekendMainMealOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts4 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_5;
      RadioButton weekendMainMealOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts5 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts;
      SegmentedGroup weekendSnackOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_0;
      RadioButton weekendSnackOpts0 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts0 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_1;
      RadioButton weekendSnackOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts1 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_2;
      RadioButton weekendSnackOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts2 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_3;
      RadioButton weekendSnackOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts3 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_4;
      RadioButton weekendSnackOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView itself to be a
      // RelativeLayout; any other root type throws ClassCastException here, after all the child
      // lookups have passed.
      return new ManageGoalsBinding((RelativeLayout) rootView, button1, button2, changeHistoryList,
          clinicalGoalsContainer, clinicalGoalsListView, hideHistoryButton, historyListHeader,
          loggingGoalsContainer, mainView, navBarMenu, navBarMenuClinicalGoals,
          navBarMenuLoggingGoals, noClinicalGoals, binding_patientBarLayout, selector, selectorBox,
          selectorClinical, selectorLogging, showHistoryButton, binding_throbberLayout,
          binding_toolbarLayout, weekdayMainMealOpts, weekdayMainMealOpts1, weekdayMainMealOpts2,
          weekdayMainMealOpts3, weekdayMainMealOpts4, weekdayMainMealOpts5, weekdaySnackOpts,
          weekdaySnackOpts0, weekdaySnackOpts1, weekdaySnackOpts2, weekdaySnackOpts3,
          weekdaySnackOpts4, weekendMainMealOpts, weekendMainMealOpts1, weekendMainMealOpts2,
          weekendMainMealOpts3, weekendMainMealOpts4, weekendMainMealOpts5, weekendSnackOpts,
          weekendSnackOpts0, weekendSnackOpts1, weekendSnackOpts2, weekendSnackOpts3,
          weekendSnackOpts4);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form; for
    // example, if the selector view is absent, id still holds R.id.selector and the message ends
    // in :id/selector.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the block is left at the first null, later ids are not checked at all, so a layout
    // with several absent views reports them one run at a time. The error is a
    // NullPointerException, so a caller catching only other exception types will not handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the epcot_list layout to typed final fields so callers can reach them without
 * their own ID lookups. Both inflate methods inflate the layout and end in bind, or a caller
 * passes an already inflated root straight to bind. bind resolves thirteen required children by ID
 * in a fixed order. It wraps the three included sub-layouts in their own binding objects and only
 * then calls the private constructor, so an instance exists only once every child has been found.
 * Since every field is final and set once, the object keeps the views it found at bind time.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class EpcotListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to RelativeLayout. bind casts the supplied root to this type, so a root of another class fails
   * with ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout exploreTrendsTabBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView noEntries;

  /**
   * Holds a nested binding rather than a View. bind finds the included layout's root by ID and
   * passes it to PatientBarBinding.bind, so that include's children are reached through this
   * object. throbberLayout and toolbarLayout follow the same pattern.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView promptLabel;

  @NonNull
  public final SegmentedGroup promptYesNo;

  /**
   * promptYesNoNo and promptYesNoYes are looked up from the root view, not from promptYesNo, so
   * bind does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton promptYesNoNo;

  @NonNull
  public final RadioButton promptYesNoYes;

  @NonNull
  public final Button tabTrendsButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EpcotListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout exploreTrendsTabBar, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull TextView noEntries,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView promptLabel,
      @NonNull SegmentedGroup promptYesNo, @NonNull RadioButton promptYesNoNo,
      @NonNull RadioButton promptYesNoYes, @NonNull Button tabTrendsButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.exploreTrendsTabBar = exploreTrendsTabBar;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noEntries = noEntries;
    this.patientBarLayout = patientBarLayout;
    this.promptLabel = promptLabel;
    this.promptYesNo = promptYesNo;
    this.promptYesNoNo = promptYesNoNo;
    this.promptYesNoYes = promptYesNoYes;
    this.tabTrendsButton = tabTrendsButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root,
    // which bind expects. parent still supplies layout parameters, and attaching happens
    // separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.epcot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching, so a break out of this labelled
    // block leaves id naming the first view that was absent, and later lookups are skipped. For
    // example, if content_frame is present but exploreTrendsTabBar is not, the block exits at the
    // second check with id equal to R.id.exploreTrendsTabBar.
    missingId: {
      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.exploreTrendsTabBar;
      LinearLayout exploreTrendsTabBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreTrendsTabBar == null) {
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

      id = R.id.noEntries;
      TextView noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patient_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // Converted right away, so the lookups inside PatientBarBinding.bind run before the
      // remaining IDs here are checked.
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.promptLabel;
      TextView promptLabel = ViewBindings.findChildViewById(rootView, id);
      if (promptLabel == null) {
        break missingId;
      }

      id = R.id.promptYesNo;
      SegmentedGroup promptYesNo = ViewBindings.findChildViewById(rootView, id);
      if (promptYesNo == null) {
        break missingId;
      }

      id = R.id.promptYesNo_no;
      RadioButton promptYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (promptYesNoNo == null) {
        break missingId;
      }

      id = R.id.promptYesNo_yes;
      RadioButton promptYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (promptYesNoYes == null) {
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
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all thirteen lookups passed, so every constructor argument is non-null;
      // the cast of rootView happens here, after the searches.
      return new EpcotListBinding((RelativeLayout) rootView, contentFrame, exploreTrendsTabBar,
          listView, navBarMenu, noEntries, patientBarLayout, promptLabel, promptYesNo,
          promptYesNoNo, promptYesNoYes, tabTrendsButton, throbberLayout, toolbarLayout);
    }
    // Turns the numeric ID left in id into its resource name, in package:type/entry form, for the
    // message. The absence is reported as a NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the left_drawer layout: a LinearLayout root holding two ListViews and a SegmentedGroup
 * selector with two RadioButtons. bind resolves five child ids in order and throws, naming the
 * first one that is missing. The root itself is exposed a second time as leftDrawer, so getRoot()
 * and leftDrawer return the same object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class LeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child; changes made through one are seen through the
   * other.
   */
  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final ListView leftDrawerMainMenuList;

  @NonNull
  public final ListView leftDrawerPatientMenuList;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library; the two radio buttons below are
   * looked up by their own ids, not reached through this group.
   */
  @NonNull
  public final SegmentedGroup leftDrawerSelector;

  @NonNull
  public final RadioButton leftDrawerSelectorMainMenu;

  @NonNull
  public final RadioButton leftDrawerSelectorPatientMenu;

  private LeftDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftDrawer,
      @NonNull ListView leftDrawerMainMenuList, @NonNull ListView leftDrawerPatientMenuList,
      @NonNull SegmentedGroup leftDrawerSelector,
      @NonNull RadioButton leftDrawerSelectorMainMenu,
      @NonNull RadioButton leftDrawerSelectorPatientMenu) {
    this.rootView = rootView;
    this.leftDrawer = leftDrawer;
    this.leftDrawerMainMenuList = leftDrawerMainMenuList;
    this.leftDrawerPatientMenuList = leftDrawerPatientMenuList;
    this.leftDrawerSelector = leftDrawerSelector;
    this.leftDrawerSelectorMainMenu = leftDrawerSelectorMainMenu;
    this.leftDrawerSelectorPatientMenu = leftDrawerSelectorPatientMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftDrawerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Taken directly from the root rather than looked up. The cast runs before any lookup, so a
      // non-LinearLayout root throws ClassCastException before any missing id can be reported.
      LinearLayout leftDrawer = (LinearLayout) rootView;

      id = R.id.leftDrawerMainMenuList;
      ListView leftDrawerMainMenuList = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerMainMenuList == null) {
        break missingId;
      }

      id = R.id.leftDrawerPatientMenuList;
      ListView leftDrawerPatientMenuList = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerPatientMenuList == null) {
        break missingId;
      }

      id = R.id.leftDrawerSelector;
      SegmentedGroup leftDrawerSelector = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerSelector == null) {
        break missingId;
      }

      // Ids with underscores, such as leftDrawerSelector_mainMenu, map to camel-case field names,
      // so search the layout for the underscore form when renaming.
      id = R.id.leftDrawerSelector_mainMenu;
      RadioButton leftDrawerSelectorMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerSelectorMainMenu == null) {
        break missingId;
      }

      id = R.id.leftDrawerSelector_patientMenu;
      RadioButton leftDrawerSelectorPatientMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerSelectorPatientMenu == null) {
        break missingId;
      }

      // rootView is cast again here, so the same view is passed both as the root and as
      // leftDrawer.
      return new LeftDrawerBinding((LinearLayout) rootView, leftDrawer, leftDrawerMainMenuList,
          leftDrawerPatientMenuList, leftDrawerSelector, leftDrawerSelectorMainMenu,
          leftDrawerSelectorPatientMenu);
    }
    // For a missing leftDrawerSelector, the message ends with a name such as
    // "id/leftDrawerSelector", found through the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

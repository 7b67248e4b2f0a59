package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * View binding for activity_referrals: toolbar, patient-list toggle, throbber and nav bar around
 * the referrals fragment container.
 */
public final class ActivityReferralsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final SegmentedGroup referralsPatientListToggle;

  @NonNull
  public final LinearLayout referralsPatientListToggleContainer;

  @NonNull
  public final RadioButton referralsPatientListTogglePatientList;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityReferralsBinding(@NonNull RelativeLayout rootView, @NonNull BarMenu navBarMenu,
      @NonNull SegmentedGroup referralsPatientListToggle,
      @NonNull LinearLayout referralsPatientListToggleContainer,
      @NonNull RadioButton referralsPatientListTogglePatientList,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBarMenu = navBarMenu;
    this.referralsPatientListToggle = referralsPatientListToggle;
    this.referralsPatientListToggleContainer = referralsPatientListToggleContainer;
    this.referralsPatientListTogglePatientList = referralsPatientListTogglePatientList;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.referralsPatientListToggle;
      SegmentedGroup referralsPatientListToggle = ViewBindings.findChildViewById(rootView, id);
      if (referralsPatientListToggle == null) {
        break missingId;
      }

      id = R.id.referralsPatientListToggleContainer;
      LinearLayout referralsPatientListToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralsPatientListToggleContainer == null) {
        break missingId;
      }

      id = R.id.referralsPatientListToggle_patientList;
      RadioButton referralsPatientListTogglePatientList = ViewBindings.findChildViewById(rootView, id);
      if (referralsPatientListTogglePatientList == null) {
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

      return new ActivityReferralsBinding((RelativeLayout) rootView, navBarMenu,
          referralsPatientListToggle, referralsPatientListToggleContainer,
          referralsPatientListTogglePatientList, binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

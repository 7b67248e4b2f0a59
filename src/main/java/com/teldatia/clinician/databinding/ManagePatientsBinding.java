/*
 * Binds the manage_patients layout to typed fields, so screen code can reach its banner, buttons,
 * lists, segmented toggle, refresh layout and nested toolbar and throbber parts without doing its
 * own lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required id under that root in a fixed order. It either returns a fully populated instance
 * or throws with the name of the first id it could not find. Every field is final and refers to a
 * view inside the tree that getRoot returns.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ManagePatientsBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. bind casts the view it receives to RelativeLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final Button invitePatientButton;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView listViewReorder;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final SegmentedGroup referralsPatientListToggle;

  @NonNull
  public final LinearLayout referralsPatientListToggleContainer;

  @NonNull
  public final RadioButton referralsPatientListTogglePatientList;

  @NonNull
  public final RadioButton referralsPatientListToggleReferrals;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This holds the ThrobberBinding built from the view found under throbber_layout, not that raw
   * view itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * This holds the ToolbarBinding built from the toolbar_layout view, wrapped in the same way as
   * the throbber.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  @NonNull
  public final Button viewPatientExperienceButton;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * It stores its arguments without further checks.
   */
  private ManagePatientsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull RelativeLayout contentFrame, @NonNull Button invitePatientButton,
      @NonNull TextView linkCodeLabel, @NonNull ListView listView,
      @NonNull RecyclerView listViewReorder, @NonNull BarMenu navBarMenu,
      @NonNull SegmentedGroup referralsPatientListToggle,
      @NonNull LinearLayout referralsPatientListToggleContainer,
      @NonNull RadioButton referralsPatientListTogglePatientList,
      @NonNull RadioButton referralsPatientListToggleReferrals,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TourInfoBox tourInfoBox,
      @NonNull Button viewPatientExperienceButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentFrame = contentFrame;
    this.invitePatientButton = invitePatientButton;
    this.linkCodeLabel = linkCodeLabel;
    this.listView = listView;
    this.listViewReorder = listViewReorder;
    this.navBarMenu = navBarMenu;
    this.referralsPatientListToggle = referralsPatientListToggle;
    this.referralsPatientListToggleContainer = referralsPatientListToggleContainer;
    this.referralsPatientListTogglePatientList = referralsPatientListTogglePatientList;
    this.referralsPatientListToggleReferrals = referralsPatientListToggleReferrals;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
    this.viewPatientExperienceButton = viewPatientExperienceButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ManagePatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view. When it is false, parent may be null.
   */
  @NonNull
  public static ManagePatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match
    // parent while leaving attachment to the next step. This way bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.manage_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from manage_patients. For example, if the tree has banner,
   * content_frame, invitePatientButton and linkCodeLabel but no listView, the first four checks
   * pass and id is left at R.id.listView. The break then skips the return, and the exception
   * message carries that resource's name.
   */
  @NonNull
  public static ManagePatientsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked one at a time in this order, so only the first missing one is reported even
    // when several are absent.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.invitePatientButton;
      Button invitePatientButton = ViewBindings.findChildViewById(rootView, id);
      if (invitePatientButton == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listViewReorder;
      RecyclerView listViewReorder = ViewBindings.findChildViewById(rootView, id);
      if (listViewReorder == null) {
        break missingId;
      }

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

      id = R.id.referralsPatientListToggle_referrals;
      RadioButton referralsPatientListToggleReferrals = ViewBindings.findChildViewById(rootView, id);
      if (referralsPatientListToggleReferrals == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because this subtree is wrapped by ThrobberBinding just below.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Any exception thrown by ThrobberBinding.bind propagates directly out of this method rather
      // than through the shared throw below.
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

      id = R.id.viewPatientExperienceButton;
      Button viewPatientExperienceButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPatientExperienceButton == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast happens here, last, so a wrong
      // root type shows up only after all ids were found.
      return new ManagePatientsBinding((RelativeLayout) rootView, banner, contentFrame,
          invitePatientButton, linkCodeLabel, listView, listViewReorder, navBarMenu,
          referralsPatientListToggle, referralsPatientListToggleContainer,
          referralsPatientListTogglePatientList, referralsPatientListToggleReferrals,
          swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout, tourInfoBox,
          viewPatientExperienceButton);
    }
    // id still holds the value set just before the failing check. getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

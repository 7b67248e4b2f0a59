/*
 * Wraps the member-list screen's view tree in a holder that exposes its fifteen named children as
 * typed final fields, so callers avoid repeated id lookups. Either inflate overload builds the
 * tree from the activity_united_healthcare_member_list layout and hands it to bind, or a caller
 * can pass an existing tree to bind directly. bind looks up every child in a fixed order and fails
 * with one exception naming the first id it could not find, so a built instance never holds a null
 * field. The included throbber section is exposed as its own ThrobberBinding rather than as a
 * plain view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityUnitedHealthcareMemberListBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind casts the passed view to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baaNotStartedSection;

  @NonNull
  public final Button baaProgressJustSignButton;

  @NonNull
  public final LinearLayout baaProgressSection;

  @NonNull
  public final TextView baaProgressStateLabel;

  @NonNull
  public final Button baaSignButton;

  @NonNull
  public final Button editNpiButton;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView noPatientsView;

  @NonNull
  public final TextView npiLabel;

  @NonNull
  public final Button setupNpiButton;

  /**
   * Holds the nested binding for the included throbber layout, not the raw view found under
   * throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityUnitedHealthcareMemberListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baaNotStartedSection, @NonNull Button baaProgressJustSignButton,
      @NonNull LinearLayout baaProgressSection, @NonNull TextView baaProgressStateLabel,
      @NonNull Button baaSignButton, @NonNull Button editNpiButton, @NonNull Button learnMoreButton,
      @NonNull ListView listView, @NonNull BarMenu navBarMenu, @NonNull TextView noPatientsView,
      @NonNull TextView npiLabel, @NonNull Button setupNpiButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView topPara,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.baaNotStartedSection = baaNotStartedSection;
    this.baaProgressJustSignButton = baaProgressJustSignButton;
    this.baaProgressSection = baaProgressSection;
    this.baaProgressStateLabel = baaProgressStateLabel;
    this.baaSignButton = baaSignButton;
    this.editNpiButton = editNpiButton;
    this.learnMoreButton = learnMoreButton;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noPatientsView = noPatientsView;
    this.npiLabel = npiLabel;
    this.setupNpiButton = setupNpiButton;
    this.throbberLayout = throbberLayout;
    this.topPara = topPara;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivityUnitedHealthcareMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // match the parent, while the adding stays under this method's control.
    View root = inflater.inflate(R.layout.activity_united_healthcare_member_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block on a null result, skipping the constructor and
    // falling through to the throw below.
    missingId: {
      id = R.id.baaNotStartedSection;
      // findChildViewById searches the root's descendants; the lookups run in a fixed order, so if
      // listView and topPara were both absent, the error would name only listView, the first one
      // checked.
      LinearLayout baaNotStartedSection = ViewBindings.findChildViewById(rootView, id);
      if (baaNotStartedSection == null) {
        break missingId;
      }

      id = R.id.baaProgressJustSignButton;
      Button baaProgressJustSignButton = ViewBindings.findChildViewById(rootView, id);
      if (baaProgressJustSignButton == null) {
        break missingId;
      }

      id = R.id.baaProgressSection;
      LinearLayout baaProgressSection = ViewBindings.findChildViewById(rootView, id);
      if (baaProgressSection == null) {
        break missingId;
      }

      id = R.id.baaProgressStateLabel;
      TextView baaProgressStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (baaProgressStateLabel == null) {
        break missingId;
      }

      id = R.id.baaSignButton;
      Button baaSignButton = ViewBindings.findChildViewById(rootView, id);
      if (baaSignButton == null) {
        break missingId;
      }

      id = R.id.editNpiButton;
      Button editNpiButton = ViewBindings.findChildViewById(rootView, id);
      if (editNpiButton == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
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

      id = R.id.noPatientsView;
      TextView noPatientsView = ViewBindings.findChildViewById(rootView, id);
      if (noPatientsView == null) {
        break missingId;
      }

      id = R.id.npiLabel;
      TextView npiLabel = ViewBindings.findChildViewById(rootView, id);
      if (npiLabel == null) {
        break missingId;
      }

      id = R.id.setupNpiButton;
      Button setupNpiButton = ViewBindings.findChildViewById(rootView, id);
      if (setupNpiButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The include is found as a plain View and only then wrapped by ThrobberBinding.bind, so a
      // missing include fails here with the throbber_layout id.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the bound tree's root is another
      // type.
      return new ActivityUnitedHealthcareMemberListBinding((RelativeLayout) rootView,
          baaNotStartedSection, baaProgressJustSignButton, baaProgressSection,
          baaProgressStateLabel, baaSignButton, editNpiButton, learnMoreButton, listView,
          navBarMenu, noPatientsView, npiLabel, setupNpiButton, binding_throbberLayout, topPara,
          viewContainer);
    }
    // getResourceName gives the full name in package:id/entry form, so the message reads like
    // Missing required view with ID: <package>:id/npiLabel; throwing here means no partly filled
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

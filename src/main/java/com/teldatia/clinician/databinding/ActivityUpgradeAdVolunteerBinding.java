/*
 * Exposes the send-email button, the BarMenu navigation bar and the included toolbar of the
 * activity_upgrade_ad_volunteer layout as typed fields. bind finds the three children in order and
 * throws with the first missing id, so a built instance holds no null field; the toolbar include
 * is exposed through its own ToolbarBinding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityUpgradeAdVolunteerBinding implements ViewBinding {
  /**
   * bind casts the bound view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendEmail;

  @NonNull
  public final BarMenu navBar;

  /**
   * Nested binding for the include at toolbar_layout, kept in place of the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityUpgradeAdVolunteerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendEmail, @NonNull BarMenu navBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonSendEmail = buttonSendEmail;
    this.navBar = navBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeAdVolunteerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeAdVolunteerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_ad_volunteer, parent, false);
    // parent must be non-null when attachToParent is true; it is also passed to inflate so the
    // root gets matching layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeAdVolunteerBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the code breaks out here with id holding the failing lookup's id.
    missingId: {
      id = R.id.button_send_email;
      Button buttonSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEmail == null) {
        break missingId;
      }

      id = R.id.navBar;
      BarMenu navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ToolbarBinding.bind never receives null
      // from this method.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityUpgradeAdVolunteerBinding((LinearLayout) rootView, buttonSendEmail, navBar,
          binding_toolbarLayout);
    }
    // Builds a message such as Missing required view with ID: <package>:id/navBar from the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

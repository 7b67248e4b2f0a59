/*
 * Binds the activity_my_trigger_list layout, whose root is a RelativeLayout, to fields for add and
 * hide/show-notes buttons, an info label, a ListView, the main layout, the nav bar menu, and
 * nested bindings for the patient bar, throbber and toolbar includes. Both inflate overloads build
 * the view tree and send its root to bind. bind resolves each id in order, wraps the includes in
 * their own binding types, and passes everything to the private constructor. It throws
 * NullPointerException naming the first missing view.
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

public final class ActivityMyTriggerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button hideShowNotesButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Typed as ThrobberLowerBinding, not the ThrobberBinding used by the other bindings here, so
   * code that handles both must not assume one throbber type.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityMyTriggerListBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull Button hideShowNotesButton, @NonNull TextView infoText, @NonNull ListView listView,
      @NonNull LinearLayout mainLayout, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.hideShowNotesButton = hideShowNotesButton;
    this.infoText = infoText;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind is given the layout's own root; inflate would return
    // parent instead if it were true.
    View root = inflater.inflate(R.layout.activity_my_trigger_list, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggerListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The ids in this layout are camelCase: addButton, hideShowNotesButton, infoText, listView
      // and mainLayout. The last of these is R.id.mainLayout, not the main_layout used by the
      // other bindings here.
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.hideShowNotesButton;
      Button hideShowNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (hideShowNotesButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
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
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included throbber is bound with ThrobberLowerBinding, whose bind runs its own lookups
      // and can throw before the toolbar is checked.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all lookups succeeded; the cast requires the layout's top element to be
      // a RelativeLayout.
      return new ActivityMyTriggerListBinding((RelativeLayout) rootView, addButton,
          hideShowNotesButton, infoText, listView, mainLayout, navBarMenu, binding_patientBarLayout,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // id holds the value set just before the failing check, so the message names the first absent
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nav_bar_menu layout to typed fields. inflate builds the view tree from
 * R.layout.nav_bar_menu and hands its root to bind, which looks up eleven child views by id and
 * passes them, with the root, to the private constructor. Callers may also call bind directly on a
 * tree they inflated themselves. The object holds only final references, so it keeps the views
 * found at bind time and never looks them up again. A layout that lacks any of the ids makes bind
 * throw rather than return a partial binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenuItem;
import com.teldatia.clinician.nav.IncluderView;

public final class NavBarMenuBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree; bind casts the given root to this type, and
   * getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven BarMenuItem entries are each found by their own id, and bind rejects the layout if
   * any is absent, so none of these fields is ever null.
   */
  @NonNull
  public final BarMenuItem barMenuHome;

  @NonNull
  public final BarMenuItem barMenuLogs;

  @NonNull
  public final BarMenuItem barMenuMenu;

  @NonNull
  public final BarMenuItem barMenuOtherVariable;

  @NonNull
  public final BarMenuItem barMenuPatientVariable;

  @NonNull
  public final BarMenuItem barMenuPatients;

  @NonNull
  public final BarMenuItem barMenuSettings;

  /**
   * leftIncluder and rightIncluder use separate ids, so the layout must declare both for bind to
   * succeed.
   */
  @NonNull
  public final IncluderView leftIncluder;

  @NonNull
  public final RelativeLayout patientBarMenuSection;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final IncluderView rightIncluder;

  /**
   * Private, so instances come only from bind (directly or through inflate), and bind calls it
   * only after every lookup has returned a view.
   */
  private NavBarMenuBinding(@NonNull LinearLayout rootView, @NonNull BarMenuItem barMenuHome,
      @NonNull BarMenuItem barMenuLogs, @NonNull BarMenuItem barMenuMenu,
      @NonNull BarMenuItem barMenuOtherVariable, @NonNull BarMenuItem barMenuPatientVariable,
      @NonNull BarMenuItem barMenuPatients, @NonNull BarMenuItem barMenuSettings,
      @NonNull IncluderView leftIncluder, @NonNull RelativeLayout patientBarMenuSection,
      @NonNull TextView patientName, @NonNull IncluderView rightIncluder) {
    this.rootView = rootView;
    this.barMenuHome = barMenuHome;
    this.barMenuLogs = barMenuLogs;
    this.barMenuMenu = barMenuMenu;
    this.barMenuOtherVariable = barMenuOtherVariable;
    this.barMenuPatientVariable = barMenuPatientVariable;
    this.barMenuPatients = barMenuPatients;
    this.barMenuSettings = barMenuSettings;
    this.leftIncluder = leftIncluder;
    this.patientBarMenuSection = patientBarMenuSection;
    this.patientName = patientName;
    this.rightIncluder = rightIncluder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the new root rather than the parent, while a non-null parent still supplies layout params;
    // bind therefore always receives the layout's own root.
    View root = inflater.inflate(R.layout.nav_bar_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBarMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the id that
    // failed. Example: if bar_menu_home and bar_menu_logs are found but bar_menu_menu is not,
    // control jumps past the return with id equal to R.id.bar_menu_menu, and the remaining eight
    // ids are never checked.
    missingId: {
      id = R.id.bar_menu_home;
      BarMenuItem barMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (barMenuHome == null) {
        break missingId;
      }

      id = R.id.bar_menu_logs;
      BarMenuItem barMenuLogs = ViewBindings.findChildViewById(rootView, id);
      if (barMenuLogs == null) {
        break missingId;
      }

      id = R.id.bar_menu_menu;
      BarMenuItem barMenuMenu = ViewBindings.findChildViewById(rootView, id);
      if (barMenuMenu == null) {
        break missingId;
      }

      id = R.id.bar_menu_other_variable;
      BarMenuItem barMenuOtherVariable = ViewBindings.findChildViewById(rootView, id);
      if (barMenuOtherVariable == null) {
        break missingId;
      }

      id = R.id.bar_menu_patient_variable;
      BarMenuItem barMenuPatientVariable = ViewBindings.findChildViewById(rootView, id);
      if (barMenuPatientVariable == null) {
        break missingId;
      }

      id = R.id.bar_menu_patients;
      BarMenuItem barMenuPatients = ViewBindings.findChildViewById(rootView, id);
      if (barMenuPatients == null) {
        break missingId;
      }

      id = R.id.bar_menu_settings;
      BarMenuItem barMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (barMenuSettings == null) {
        break missingId;
      }

      id = R.id.left_includer;
      IncluderView leftIncluder = ViewBindings.findChildViewById(rootView, id);
      if (leftIncluder == null) {
        break missingId;
      }

      id = R.id.patient_bar_menu_section;
      RelativeLayout patientBarMenuSection = ViewBindings.findChildViewById(rootView, id);
      if (patientBarMenuSection == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.right_includer;
      IncluderView rightIncluder = ViewBindings.findChildViewById(rootView, id);
      if (rightIncluder == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; throws ClassCastException if rootView is
      // not a LinearLayout.
      return new NavBarMenuBinding((LinearLayout) rootView, barMenuHome, barMenuLogs, barMenuMenu,
          barMenuOtherVariable, barMenuPatientVariable, barMenuPatients, barMenuSettings,
          leftIncluder, patientBarMenuSection, patientName, rightIncluder);
    }
    // Turns the numeric id into its resource name for the message, for example
    // com.teldatia.clinician:id/bar_menu_home.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, so supplying it may expose the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

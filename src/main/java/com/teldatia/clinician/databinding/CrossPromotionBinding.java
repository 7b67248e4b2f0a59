/*
 * Binds the cross_promotion layout, a RelativeLayout holding an invite form (name, email, button),
 * a clinician list, header and footer labels and borders, a scroll view, a navigation menu and
 * three included sub-layouts. inflate creates the tree and passes it to bind. bind looks up
 * sixteen children in field order, stopping at the first missing one and throwing with its
 * resource name. For the patient bar, throbber and toolbar includes, the found view is handed to
 * that layout's own binding class, and the nested binding is stored instead of the raw View. The
 * private constructor only assigns, so every instance comes from bind with all fields non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class CrossPromotionBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it; that cast runs only after all sixteen
   * child lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout clinicianList;

  @NonNull
  public final View footerBorder;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final View headerBorder;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final MaterialEditText inviteEmail;

  @NonNull
  public final MaterialEditText inviteName;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * A binding object rather than a View, built from the view found under patient_bar_layout; the
   * throbber and toolbar fields below work the same way.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CrossPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout clinicianList,
      @NonNull View footerBorder, @NonNull TextView footerLabel, @NonNull View headerBorder,
      @NonNull TextView headerLabel, @NonNull Button inviteButton,
      @NonNull LinearLayout inviteContainer, @NonNull MaterialEditText inviteEmail,
      @NonNull MaterialEditText inviteName, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.clinicianList = clinicianList;
    this.footerBorder = footerBorder;
    this.footerLabel = footerLabel;
    this.headerBorder = headerBorder;
    this.headerLabel = headerLabel;
    this.inviteButton = inviteButton;
    this.inviteContainer = inviteContainer;
    this.inviteEmail = inviteEmail;
    this.inviteName = inviteName;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and the caller is left to add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrossPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below so that bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.cross_promotion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossPromotionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so at any break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.autotext;
      // findChildViewById is generic, so the declared type is an unchecked cast: a view of another
      // class under this id throws ClassCastException at this assignment, not the missing-view
      // error.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clinicianList;
      LinearLayout clinicianList = ViewBindings.findChildViewById(rootView, id);
      if (clinicianList == null) {
        break missingId;
      }

      id = R.id.footerBorder;
      View footerBorder = ViewBindings.findChildViewById(rootView, id);
      if (footerBorder == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.headerBorder;
      View headerBorder = ViewBindings.findChildViewById(rootView, id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.inviteContainer;
      LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.inviteEmail;
      MaterialEditText inviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmail == null) {
        break missingId;
      }

      id = R.id.inviteName;
      MaterialEditText inviteName = ViewBindings.findChildViewById(rootView, id);
      if (inviteName == null) {
        break missingId;
      }

      id = R.id.mainView;
      // A custom LinearLayout subclass; it is found and cast like any other child, with no special
      // handling.
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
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
      // The nested bind runs right away, before scrollView is looked up, so whatever it does with
      // the included view happens while the outer lookups are still in progress.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The root cast happens here, so a root that is not a RelativeLayout is reported only after
      // every child was found.
      return new CrossPromotionBinding((RelativeLayout) rootView, autotext, clinicianList,
          footerBorder, footerLabel, headerBorder, headerLabel, inviteButton, inviteContainer,
          inviteEmail, inviteName, mainView, navBarMenu, binding_patientBarLayout, scrollView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Turns the numeric id into its resource name; for example, a missing scrollView gives a
    // message ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

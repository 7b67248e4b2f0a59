/*
 * Wraps the views of the patient_locked_out layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind finds each required child by ID, wraps the two included subtrees in their own binding
 * classes, and passes everything to the private constructor. bind can also be called directly on a
 * tree that is already inflated. A missing child stops construction with an exception that names
 * it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class PatientLockedOutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from the View that
   * ViewBinding declares to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final Button pricingButton;

  /**
   * Holds the nested binding for the included throbber layout, not the raw view found under
   * throbber_layout; the toolbar field below works the same way.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PatientLockedOutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull TextView label, @NonNull Button manageButton,
      @NonNull BarMenu navBarMenu, @NonNull Button pricingButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.label = label;
    this.manageButton = manageButton;
    this.navBarMenu = navBarMenu;
    this.pricingButton = pricingButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientLockedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root is returned unattached and gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientLockedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs, while the parent can still supply layout params. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.patient_locked_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientLockedOutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first ID not found.
    // For example, if only label is missing, content_frame passes and id stays R.id.label.
    missingId: {
      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.manageButton;
      Button manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.pricingButton;
      Button pricingButton = ViewBindings.findChildViewById(rootView, id);
      if (pricingButton == null) {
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

      // The cast assumes the root of the tree is a RelativeLayout, and it runs only after all
      // seven lookups succeed.
      return new PatientLockedOutBinding((RelativeLayout) rootView, contentFrame, label,
          manageButton, navBarMenu, pricingButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

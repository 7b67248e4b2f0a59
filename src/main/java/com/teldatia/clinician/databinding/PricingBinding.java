/*
 * Binds the pricing layout to typed fields: a RelativeLayout root holding a content frame, two
 * text labels, a list view, a BarMenu navigation view and included throbber and toolbar layouts.
 * Both inflate methods hand the inflated root to bind. bind looks the ids up one at a time, wraps
 * the two included views in ThrobberBinding and ToolbarBinding, and only then builds the binding.
 * If an id is missing, bind throws a NullPointerException naming the first missing id in lookup
 * order, so every public field of a returned binding is set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PricingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final TextView coveredByClinicLicenseLabel;

  @NonNull
  public final ListView listView;

  /**
   * Typed as BarMenu, so the view under nav_bar_menu must be a BarMenu, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView onRRSubscriptionLabel;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PricingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentFrame,
      @NonNull TextView coveredByClinicLicenseLabel, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull TextView onRRSubscriptionLabel,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.coveredByClinicLicenseLabel = coveredByClinicLicenseLabel;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.onRRSubscriptionLabel = onRRSubscriptionLabel;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters to the inflater; attaching happens through addView,
    // so attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in the order content_frame, coveredByClinicLicenseLabel, listView,
      // nav_bar_menu, onRRSubscriptionLabel, throbber_layout, toolbar_layout; with both listView
      // and toolbar_layout missing, for example, the exception names listView.
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.coveredByClinicLicenseLabel;
      TextView coveredByClinicLicenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (coveredByClinicLicenseLabel == null) {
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

      id = R.id.onRRSubscriptionLabel;
      TextView onRRSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (onRRSubscriptionLabel == null) {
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

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new PricingBinding((RelativeLayout) rootView, contentFrame, coveredByClinicLicenseLabel,
          listView, navBarMenu, onRRSubscriptionLabel, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Only reached via break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

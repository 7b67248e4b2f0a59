/*
 * Gives typed access to the monthly_or_yearly layout: two labels and a button for each option, a
 * yearlyCalculation text, and the included throbber and toolbar layouts as their own bindings.
 * inflate creates the layout without attaching it and passes the root to bind. bind searches the
 * seven ids in a fixed order, throws on the first one missing, and constructs the instance only
 * when all are found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class MonthlyOrYearlyBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with another top-level class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView monthlyDisplayName;

  @NonNull
  public final Button monthlyPayButton;

  /**
   * Holds ThrobberBinding.bind applied to the included view with id throbber_layout, not that view
   * itself; toolbarLayout is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView yearlyCalculation;

  @NonNull
  public final TextView yearlyDisplayName;

  @NonNull
  public final Button yearlyPayButton;

  private MonthlyOrYearlyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView monthlyDisplayName, @NonNull Button monthlyPayButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView yearlyCalculation, @NonNull TextView yearlyDisplayName,
      @NonNull Button yearlyPayButton) {
    this.rootView = rootView;
    this.monthlyDisplayName = monthlyDisplayName;
    this.monthlyPayButton = monthlyPayButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yearlyCalculation = yearlyCalculation;
    this.yearlyDisplayName = yearlyDisplayName;
    this.yearlyPayButton = yearlyPayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyOrYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyOrYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout's root and
    // not parent, and it is attached only when asked. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.monthly_or_yearly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyOrYearlyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break jumps past the return to the error code, with id set to the lookup that failed. For
    // example, if both monthly views and both included layouts are found but yearlyCalculation is
    // not, the error names yearlyCalculation and the two remaining yearly ids are never searched.
    missingId: {
      id = R.id.monthlyDisplayName;
      TextView monthlyDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDisplayName == null) {
        break missingId;
      }

      id = R.id.monthlyPayButton;
      Button monthlyPayButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View and wrapped only after the null check, so a missing include is
      // reported by id like the other views.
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

      id = R.id.yearlyCalculation;
      TextView yearlyCalculation = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCalculation == null) {
        break missingId;
      }

      id = R.id.yearlyDisplayName;
      TextView yearlyDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDisplayName == null) {
        break missingId;
      }

      id = R.id.yearlyPayButton;
      Button yearlyPayButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPayButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view. Each was also cast to its declared
      // type on assignment, so a view of the wrong class would already have thrown
      // ClassCastException.
      return new MonthlyOrYearlyBinding((FrameLayout) rootView, monthlyDisplayName,
          monthlyPayButton, binding_throbberLayout, binding_toolbarLayout, yearlyCalculation,
          yearlyDisplayName, yearlyPayButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

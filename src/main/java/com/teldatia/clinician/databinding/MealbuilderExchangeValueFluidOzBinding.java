/*
 * Binds the views of the mealbuilder_exchange_value_fluid_oz layout to typed fields: a name
 * TextView, a SegmentedGroup with six RadioButtons, and nested bindings for the included throbber
 * and toolbar layouts. Both inflate overloads end in bind, and a caller that already holds an
 * inflated root can call bind directly. bind resolves every child once and throws a
 * NullPointerException naming the first absent ID, so a constructed instance has every field set.
 * All fields are final, so the references stay fixed for the life of the binding object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class MealbuilderExchangeValueFluidOzBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which returns it
   * as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final SegmentedGroup exchangeOpts;

  @NonNull
  public final RadioButton exchangeOpts1;

  @NonNull
  public final RadioButton exchangeOpts2;

  @NonNull
  public final RadioButton exchangeOpts3;

  @NonNull
  public final RadioButton exchangeOpts4;

  @NonNull
  public final RadioButton exchangeOpts5;

  @NonNull
  public final RadioButton exchangeOpts6;

  /**
   * A binding object built by ThrobberBinding.bind from the included layout's root view, not the
   * View itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MealbuilderExchangeValueFluidOzBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exchangeName, @NonNull SegmentedGroup exchangeOpts,
      @NonNull RadioButton exchangeOpts1, @NonNull RadioButton exchangeOpts2,
      @NonNull RadioButton exchangeOpts3, @NonNull RadioButton exchangeOpts4,
      @NonNull RadioButton exchangeOpts5, @NonNull RadioButton exchangeOpts6,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.exchangeName = exchangeName;
    this.exchangeOpts = exchangeOpts;
    this.exchangeOpts1 = exchangeOpts1;
    this.exchangeOpts2 = exchangeOpts2;
    this.exchangeOpts3 = exchangeOpts3;
    this.exchangeOpts4 = exchangeOpts4;
    this.exchangeOpts5 = exchangeOpts5;
    this.exchangeOpts6 = exchangeOpts6;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static MealbuilderExchangeValueFluidOzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueFluidOzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without attaching it. Attaching happens explicitly below, so bind always
    // receives the layout root rather than the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value_fluid_oz, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealbuilderExchangeValueFluidOzBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Each lookup first stores its ID in id, so after a break leaves this block, id still holds
    // the ID that was not found. Lookups run in a fixed order: if exchangeOpts_3 and
    // throbber_layout are both absent, the message names exchangeOpts_3.
    missingId: {
      id = R.id.exchangeName;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeOpts;
      SegmentedGroup exchangeOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts == null) {
        break missingId;
      }

      id = R.id.exchangeOpts_1;
      RadioButton exchangeOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts1 == null) {
        break missingId;
      }

      id = R.id.exchangeOpts_2;
      RadioButton exchangeOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts2 == null) {
        break missingId;
      }

      id = R.id.exchangeOpts_3;
      RadioButton exchangeOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts3 == null) {
        break missingId;
      }

      id = R.id.exchangeOpts_4;
      RadioButton exchangeOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts4 == null) {
        break missingId;
      }

      id = R.id.exchangeOpts_5;
      RadioButton exchangeOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts5 == null) {
        break missingId;
      }

      id = R.id.exchangeOpts_6;
      RadioButton exchangeOpts6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts6 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included layout is found as a plain View and then handed to ThrobberBinding.bind,
      // which resolves the views inside it.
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

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException even after every lookup succeeded.
      return new MealbuilderExchangeValueFluidOzBinding((FrameLayout) rootView, exchangeName,
          exchangeOpts, exchangeOpts1, exchangeOpts2, exchangeOpts3, exchangeOpts4, exchangeOpts5,
          exchangeOpts6, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the mealbuilder_exchange_value_fluids layout: a TextView for the
 * name, a SegmentedGroup holding six RadioButtons, and nested throbber and toolbar bindings. The
 * two inflate overloads create the view tree and pass its root to bind, which can also be called
 * on a root inflated elsewhere. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find. The constructor
 * is private, so every instance comes out of bind with all final fields filled.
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

public final class MealbuilderExchangeValueFluidsBinding implements ViewBinding {
  /**
   * Root view of this layout. It is private, and getRoot hands it out typed as FrameLayout.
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
   * Holds ThrobberBinding.bind's result for the included layout, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MealbuilderExchangeValueFluidsBinding(@NonNull FrameLayout rootView,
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
   * Uses a null parent and no attachment; the returned root is not in any hierarchy until the
   * caller adds it.
   */
  @NonNull
  public static MealbuilderExchangeValueFluidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueFluidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the inflater only borrows parent for layout
    // params and returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value_fluids, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealbuilderExchangeValueFluidsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // id is assigned just before every lookup, so a break leaves it naming the missing view.
    // Because checks stop at the first failure, a layout lacking both exchangeName and
    // toolbar_layout reports only exchangeName.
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
      // Looked up as a generic View and wrapped by ThrobberBinding.bind afterwards, which resolves
      // the included layout's own children.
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

      // Casting here assumes the layout root is a FrameLayout; if it is not, a ClassCastException
      // is thrown after all lookups passed.
      return new MealbuilderExchangeValueFluidsBinding((FrameLayout) rootView, exchangeName,
          exchangeOpts, exchangeOpts1, exchangeOpts2, exchangeOpts3, exchangeOpts4, exchangeOpts5,
          exchangeOpts6, binding_throbberLayout, binding_toolbarLayout);
    }
    // Only a break reaches this point; the numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

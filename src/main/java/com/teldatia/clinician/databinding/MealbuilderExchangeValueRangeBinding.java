/*
 * Wraps the mealbuilder_exchange_value_range layout. The wrapper exposes a name TextView, two
 * SegmentedGroups with five RadioButtons each, and nested throbber and toolbar bindings. The lower
 * group's buttons use IDs exchangeLowerOpts_1 to _5, and the upper group's use exchangeUpperOpts_2
 * to _6, so the two sets share no ID. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves every field by ID in a fixed order and throws a NullPointerException
 * naming the first absent view, so any instance it returns has all fields set.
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

public final class MealbuilderExchangeValueRangeBinding implements ViewBinding {
  /**
   * The layout's root, private and returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SegmentedGroup exchangeLowerOpts;

  @NonNull
  public final RadioButton exchangeLowerOpts1;

  @NonNull
  public final RadioButton exchangeLowerOpts2;

  @NonNull
  public final RadioButton exchangeLowerOpts3;

  @NonNull
  public final RadioButton exchangeLowerOpts4;

  @NonNull
  public final RadioButton exchangeLowerOpts5;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final SegmentedGroup exchangeUpperOpts;

  /**
   * The upper group has no button numbered 1; its buttons run from 2 to 6.
   */
  @NonNull
  public final RadioButton exchangeUpperOpts2;

  @NonNull
  public final RadioButton exchangeUpperOpts3;

  @NonNull
  public final RadioButton exchangeUpperOpts4;

  @NonNull
  public final RadioButton exchangeUpperOpts5;

  @NonNull
  public final RadioButton exchangeUpperOpts6;

  /**
   * A ThrobberBinding for the included layout, not the included View itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MealbuilderExchangeValueRangeBinding(@NonNull FrameLayout rootView,
      @NonNull SegmentedGroup exchangeLowerOpts, @NonNull RadioButton exchangeLowerOpts1,
      @NonNull RadioButton exchangeLowerOpts2, @NonNull RadioButton exchangeLowerOpts3,
      @NonNull RadioButton exchangeLowerOpts4, @NonNull RadioButton exchangeLowerOpts5,
      @NonNull TextView exchangeName, @NonNull SegmentedGroup exchangeUpperOpts,
      @NonNull RadioButton exchangeUpperOpts2, @NonNull RadioButton exchangeUpperOpts3,
      @NonNull RadioButton exchangeUpperOpts4, @NonNull RadioButton exchangeUpperOpts5,
      @NonNull RadioButton exchangeUpperOpts6, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.exchangeLowerOpts = exchangeLowerOpts;
    this.exchangeLowerOpts1 = exchangeLowerOpts1;
    this.exchangeLowerOpts2 = exchangeLowerOpts2;
    this.exchangeLowerOpts3 = exchangeLowerOpts3;
    this.exchangeLowerOpts4 = exchangeLowerOpts4;
    this.exchangeLowerOpts5 = exchangeLowerOpts5;
    this.exchangeName = exchangeName;
    this.exchangeUpperOpts = exchangeUpperOpts;
    this.exchangeUpperOpts2 = exchangeUpperOpts2;
    this.exchangeUpperOpts3 = exchangeUpperOpts3;
    this.exchangeUpperOpts4 = exchangeUpperOpts4;
    this.exchangeUpperOpts5 = exchangeUpperOpts5;
    this.exchangeUpperOpts6 = exchangeUpperOpts6;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached; the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static MealbuilderExchangeValueRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can build layout params; attachToRoot is false
    // so the layout's own root comes back, which is what bind needs.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value_range, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealbuilderExchangeValueRangeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Every lookup records its ID in id before searching, so a break leaves id naming the missing
    // view. The lower group and its buttons are checked before exchangeName, and the upper group
    // after it. So if exchangeName and exchangeUpperOpts_4 are both absent, the message names
    // exchangeName.
    missingId: {
      id = R.id.exchangeLowerOpts;
      SegmentedGroup exchangeLowerOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts_1;
      RadioButton exchangeLowerOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts1 == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts_2;
      RadioButton exchangeLowerOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts2 == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts_3;
      RadioButton exchangeLowerOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts3 == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts_4;
      RadioButton exchangeLowerOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts4 == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts_5;
      RadioButton exchangeLowerOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts5 == null) {
        break missingId;
      }

      id = R.id.exchangeName;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeUpperOpts;
      SegmentedGroup exchangeUpperOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts == null) {
        break missingId;
      }

      id = R.id.exchangeUpperOpts_2;
      RadioButton exchangeUpperOpts2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts2 == null) {
        break missingId;
      }

      id = R.id.exchangeUpperOpts_3;
      RadioButton exchangeUpperOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts3 == null) {
        break missingId;
      }

      id = R.id.exchangeUpperOpts_4;
      RadioButton exchangeUpperOpts4 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts4 == null) {
        break missingId;
      }

      id = R.id.exchangeUpperOpts_5;
      RadioButton exchangeUpperOpts5 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts5 == null) {
        break missingId;
      }

      id = R.id.exchangeUpperOpts_6;
      RadioButton exchangeUpperOpts6 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts6 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Found as a plain View and then wrapped by ThrobberBinding.bind, which resolves the views
      // inside the included layout.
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

      // Ten RadioButton arguments sit next to each other here, so swapping two of them would still
      // compile and silently mislabel fields. The argument order must match the constructor's
      // parameter order exactly. The cast also needs a FrameLayout root, or a ClassCastException
      // is thrown.
      return new MealbuilderExchangeValueRangeBinding((FrameLayout) rootView, exchangeLowerOpts,
          exchangeLowerOpts1, exchangeLowerOpts2, exchangeLowerOpts3, exchangeLowerOpts4,
          exchangeLowerOpts5, exchangeName, exchangeUpperOpts, exchangeUpperOpts2,
          exchangeUpperOpts3, exchangeUpperOpts4, exchangeUpperOpts5, exchangeUpperOpts6,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Only reachable by a break; getResourceName converts the failing ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

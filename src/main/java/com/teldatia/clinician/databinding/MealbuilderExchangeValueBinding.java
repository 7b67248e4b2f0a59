/*
 * Binds the mealbuilder_exchange_value layout. It has a FrameLayout root holding an exact box and
 * a range box, segmented groups and radio buttons for picking exchange counts, a name label, two
 * view-option buttons, and included throbber and toolbar layouts. inflate loads the layout and
 * passes its root to bind, which looks up each required view by id in a fixed order and throws,
 * naming the first one not found. The constructor runs only when every lookup succeeds, so each
 * public field of a returned binding is set to a found view or a nested binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Screen for setting exchange number.
 */
public final class MealbuilderExchangeValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind requires both exactBox and rangeBox, and the binding holds both at once. This class does
   * not show or hide either, leaving that to code using the binding.
   */
  @NonNull
  public final LinearLayout exactBox;

  /**
   * Segmented button for flipping between selecting the exact value and a range.
   */
  @NonNull
  public final SegmentedGroup exactOrRange;

  /**
   * Exchange range (lower)
   */
  @NonNull
  public final SegmentedGroup exchangeLowerOpts;

  /**
   * The lower-range buttons run from exchangeLowerOpts_1 to _5, five in all, while the upper range
   * runs from _2 to _6. The field names drop the underscore of each layout id.
   */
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

  /**
   * Label found by the exchangeName id. meal_view_exchange uses the same id, but each binding
   * searches only under its own root.
   */
  @NonNull
  public final TextView exchangeName;

  /**
   * Group for the exact value, with six buttons, exchangeOpts_1 to _6, bound as exchangeOpts1 to
   * exchangeOpts6.
   */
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
   * Exchange range (upper)
   */
  @NonNull
  public final SegmentedGroup exchangeUpperOpts;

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

  @NonNull
  public final LinearLayout rangeBox;

  /**
   * Holds the binding of the included throbber_layout, not the raw view; bind builds it by calling
   * ThrobberBinding.bind on the found include root.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Likewise the binding for toolbar_layout, built through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Two buttons, from viewOpts_atAGlance and viewOpts_exact. No group containing them is bound
   * here, only the buttons themselves.
   */
  @NonNull
  public final RadioButton viewOptsAtAGlance;

  @NonNull
  public final RadioButton viewOptsExact;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so it stores each argument
   * without checks.
   */
  private MealbuilderExchangeValueBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout exactBox, @NonNull SegmentedGroup exactOrRange,
      @NonNull SegmentedGroup exchangeLowerOpts, @NonNull RadioButton exchangeLowerOpts1,
      @NonNull RadioButton exchangeLowerOpts2, @NonNull RadioButton exchangeLowerOpts3,
      @NonNull RadioButton exchangeLowerOpts4, @NonNull RadioButton exchangeLowerOpts5,
      @NonNull TextView exchangeName, @NonNull SegmentedGroup exchangeOpts,
      @NonNull RadioButton exchangeOpts1, @NonNull RadioButton exchangeOpts2,
      @NonNull RadioButton exchangeOpts3, @NonNull RadioButton exchangeOpts4,
      @NonNull RadioButton exchangeOpts5, @NonNull RadioButton exchangeOpts6,
      @NonNull SegmentedGroup exchangeUpperOpts, @NonNull RadioButton exchangeUpperOpts2,
      @NonNull RadioButton exchangeUpperOpts3, @NonNull RadioButton exchangeUpperOpts4,
      @NonNull RadioButton exchangeUpperOpts5, @NonNull RadioButton exchangeUpperOpts6,
      @NonNull LinearLayout rangeBox, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton viewOptsAtAGlance,
      @NonNull RadioButton viewOptsExact) {
    this.rootView = rootView;
    this.exactBox = exactBox;
    this.exactOrRange = exactOrRange;
    this.exchangeLowerOpts = exchangeLowerOpts;
    this.exchangeLowerOpts1 = exchangeLowerOpts1;
    this.exchangeLowerOpts2 = exchangeLowerOpts2;
    this.exchangeLowerOpts3 = exchangeLowerOpts3;
    this.exchangeLowerOpts4 = exchangeLowerOpts4;
    this.exchangeLowerOpts5 = exchangeLowerOpts5;
    this.exchangeName = exchangeName;
    this.exchangeOpts = exchangeOpts;
    this.exchangeOpts1 = exchangeOpts1;
    this.exchangeOpts2 = exchangeOpts2;
    this.exchangeOpts3 = exchangeOpts3;
    this.exchangeOpts4 = exchangeOpts4;
    this.exchangeOpts5 = exchangeOpts5;
    this.exchangeOpts6 = exchangeOpts6;
    this.exchangeUpperOpts = exchangeUpperOpts;
    this.exchangeUpperOpts2 = exchangeUpperOpts2;
    this.exchangeUpperOpts3 = exchangeUpperOpts3;
    this.exchangeUpperOpts4 = exchangeUpperOpts4;
    this.exchangeUpperOpts5 = exchangeUpperOpts5;
    this.exchangeUpperOpts6 = exchangeUpperOpts6;
    this.rangeBox = rangeBox;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewOptsAtAGlance = viewOptsAtAGlance;
    this.viewOptsExact = viewOptsExact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout rather than View, since bind casts this layout's root to FrameLayout.
    return rootView;
  }

  @NonNull
  public static MealbuilderExchangeValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // because the addView below attaches the root.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealbuilderExchangeValueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The checks run in the order the fields are declared, and that order fixes which id is
    // reported when several are missing. With both rangeBox and viewOpts_exact absent, the block
    // breaks at rangeBox first and the message names it.
    missingId: {
      id = R.id.exactBox;
      LinearLayout exactBox = ViewBindings.findChildViewById(rootView, id);
      if (exactBox == null) {
        break missingId;
      }

      id = R.id.exactOrRange;
      SegmentedGroup exactOrRange = ViewBindings.findChildViewById(rootView, id);
      if (exactOrRange == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts;
      SegmentedGroup exchangeLowerOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts == null) {
        break missingId;
      }

      // Each button is searched for anywhere under rootView, not only inside exchangeLowerOpts, so
      // finding it does not prove it sits in that group.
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

      id = R.id.rangeBox;
      LinearLayout rangeBox = ViewBindings.findChildViewById(rootView, id);
      if (rangeBox == null) {
        break missingId;
      }

      // Include roots are fetched as a plain View because only their ids are known here. This view
      // is then passed to ThrobberBinding.bind, and that call runs before toolbar_layout or the
      // view-option buttons are looked up.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // If ThrobberBinding.bind throws, the exception comes from that call rather than from the
      // missing-id path below, since the call sits outside any break.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is handled the same way: a missing toolbar_layout id is reported here,
      // but its inner views are left to ToolbarBinding.bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewOpts_atAGlance;
      RadioButton viewOptsAtAGlance = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsAtAGlance == null) {
        break missingId;
      }

      id = R.id.viewOpts_exact;
      RadioButton viewOptsExact = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsExact == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass. A root of another type with
      // every child present therefore throws ClassCastException here, not the missing-view error.
      return new MealbuilderExchangeValueBinding((FrameLayout) rootView, exactBox, exactOrRange,
          exchangeLowerOpts, exchangeLowerOpts1, exchangeLowerOpts2, exchangeLowerOpts3,
          exchangeLowerOpts4, exchangeLowerOpts5, exchangeName, exchangeOpts, exchangeOpts1,
          exchangeOpts2, exchangeOpts3, exchangeOpts4, exchangeOpts5, exchangeOpts6,
          exchangeUpperOpts, exchangeUpperOpts2, exchangeUpperOpts3, exchangeUpperOpts4,
          exchangeUpperOpts5, exchangeUpperOpts6, rangeBox, binding_throbberLayout,
          binding_toolbarLayout, viewOptsAtAGlance, viewOptsExact);
    }
    // id still holds the lookup that failed, and getResourceName gives its package:type/entry
    // form. A missing rangeBox thus yields a message ending in id/rangeBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the meal_plan_day layout into one object of final fields; its FrameLayout root holds three
 * Buttons, a ListView and an included toolbar. inflate passes the new root to bind, which finds
 * the five ids in order, wraps the toolbar's View in a ToolbarBinding and only then constructs the
 * binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class MealPlanDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cloneAnotherDayButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button makeAllDaysMatchThisButton;

  /**
   * A nested binding, not a View; its contents come from ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MealPlanDayBinding(@NonNull FrameLayout rootView,
      @NonNull Button cloneAnotherDayButton, @NonNull Button doneButton,
      @NonNull ListView listView, @NonNull Button makeAllDaysMatchThisButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cloneAnotherDayButton = cloneAnotherDayButton;
    this.doneButton = doneButton;
    this.listView = listView;
    this.makeAllDaysMatchThisButton = makeAllDaysMatchThisButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPlanDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meal_plan_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPlanDayBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The first missing id ends the block: with both doneButton and listView absent, only
    // doneButton is reported.
    missingId: {
      id = R.id.cloneAnotherDayButton;
      Button cloneAnotherDayButton = ViewBindings.findChildViewById(rootView, id);
      if (cloneAnotherDayButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.makeAllDaysMatchThisButton;
      Button makeAllDaysMatchThisButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAllDaysMatchThisButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View and wrapped right after, before the binding is constructed.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Requires a FrameLayout root; otherwise the cast throws ClassCastException.
      return new MealPlanDayBinding((FrameLayout) rootView, cloneAnotherDayButton, doneButton,
          listView, makeAllDaysMatchThisButton, binding_toolbarLayout);
    }
    // getResourceName expands the failed id to its full name for the message, such as
    // com.teldatia.clinician:id/doneButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_daily_supplement_list, which holds a date label with previous and next buttons, a
 * RecyclerView, and two included layouts wrapped as ThrobberBinding and ToolbarBinding, all under
 * a RelativeLayout root. Inflation goes through bind, which checks six views in a fixed order and
 * stops at the first one missing. Each include is found as a plain View, null-checked, and handed
 * to its own binding's bind before the next lookup runs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for fragment_daily_supplement_list: the day picker and the day's supplement list.
 */
public final class FragmentDailySupplementListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding for an included layout, not a view, so the throbber's views are reached
   * through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Also a nested binding; the toolbar views live inside it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentDailySupplementListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateLabel, @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static FragmentDailySupplementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailySupplementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params. Attaching manually
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_supplement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySupplementListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Views are checked in declaration order and the first null ends the search. For example, if
      // next_button and toolbar_layout are both missing, id is still R.id.next_button at the
      // break, so only that id is reported.
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Only presence is checked here. ThrobberBinding.bind runs before the toolbar lookup, so it
      // is called even if the toolbar later turns out to be missing.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      // Located as a plain View, like the throbber include, and then bound by ToolbarBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The constructor receives the two nested bindings rather than the raw include views. The
      // root must be a RelativeLayout or the cast throws.
      return new FragmentDailySupplementListBinding((RelativeLayout) rootView, dateLabel,
          nextButton, previousButton, recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    // id names whichever of the six lookups failed, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

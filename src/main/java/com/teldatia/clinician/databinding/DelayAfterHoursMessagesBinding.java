/*
 * Binds the delay_after_hours_messages layout, whose FrameLayout root holds an
 * AutoCompleteTextView, a SegmentedGroup with two RadioButtons, a TextView and two included
 * sub-layouts. The inflate overloads create the tree and pass it to bind. bind resolves the seven
 * IDs in order, and it wraps the two included roots with ThrobberBinding.bind and
 * ToolbarBinding.bind, so throbberLayout and toolbarLayout are binding objects rather than plain
 * views. An instance is returned only after every lookup succeeds. The first ID that is missing is
 * reported by resource name in a NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DelayAfterHoursMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final SegmentedGroup enabledSwitch;

  /**
   * enabledSwitchOff and enabledSwitchOn come from the IDs enabledSwitch_Off and enabledSwitch_On,
   * so the field names drop the underscore that the resource names keep.
   */
  @NonNull
  public final RadioButton enabledSwitchOff;

  @NonNull
  public final RadioButton enabledSwitchOn;

  /**
   * Holds a nested binding, not a View. The included layout's own views are reached through this
   * object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  /**
   * The constructor is private, so only bind creates instances, after it has checked every view
   * and built both nested bindings.
   */
  private DelayAfterHoursMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup enabledSwitch,
      @NonNull RadioButton enabledSwitchOff, @NonNull RadioButton enabledSwitchOn,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView topPara) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.enabledSwitch = enabledSwitch;
    this.enabledSwitchOff = enabledSwitchOff;
    this.enabledSwitchOn = enabledSwitchOn;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelayAfterHoursMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelayAfterHoursMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and uses parent only for layout params. Attaching happens below when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.delay_after_hours_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelayAfterHoursMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failed ID, so the
    // constructor is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SegmentedGroup enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_Off;
      RadioButton enabledSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitchOff == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_On;
      RadioButton enabledSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitchOn == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The lookup only checks that the included root exists. Resolving the views inside it is
      // left to ThrobberBinding.bind.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // A nested bind runs before the lookups that come after it, so a fault inside the throbber
      // layout stops binding before toolbar_layout and topPara are checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the throbber: find the root of the included toolbar_layout, then wrap it
      // in its own binding.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new DelayAfterHoursMessagesBinding((FrameLayout) rootView, autotext, enabledSwitch,
          enabledSwitchOff, enabledSwitchOn, binding_throbberLayout, binding_toolbarLayout,
          topPara);
    }
    // For example, if topPara is absent, this yields com.teldatia.clinician:id/topPara for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the out-of-office screen: a FrameLayout root with an intro text, an
 * auto-complete text field, and a SegmentedGroup with on and off radio buttons. It also wraps two
 * included layouts as nested ThrobberBinding and ToolbarBinding holders. Inflate builds the tree
 * and passes it to bind. Bind resolves every child in a fixed order and stops at the first one
 * missing. Each included layout is found as a plain view and then passed to that type's own bind,
 * so the nested holders come into being only after their root views are located.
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

public final class OutOfOfficeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * The segmented control. The on and off radio buttons are exposed separately and resolved by
   * their own IDs.
   */
  @NonNull
  public final SegmentedGroup enabledSwitch;

  @NonNull
  public final RadioButton enabledSwitchOff;

  @NonNull
  public final RadioButton enabledSwitchOn;

  /**
   * Nested holder for the included throbber layout. Its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested holder for the included toolbar layout, built the same way as throbberLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  private OutOfOfficeBinding(@NonNull FrameLayout rootView,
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
  public static OutOfOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent gives only layout parameters, and attaching requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.out_of_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfOfficeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first child not found. The order
    // is autotext, enabledSwitch, off, on, throbber, toolbar, topPara.
    int id;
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

      // The resource IDs carry underscores (enabledSwitch_Off, enabledSwitch_On), while the fields
      // drop them.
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
      // Looked up as a plain View, because the included layout's root type is handled by
      // ThrobberBinding rather than here.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives the found include
      // root. Any exception it raises propagates from here, not through the missingId path.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built the same way as the throbber holder and only once its root view has been found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      return new OutOfOfficeBinding((FrameLayout) rootView, autotext, enabledSwitch,
          enabledSwitchOff, enabledSwitchOn, binding_throbberLayout, binding_toolbarLayout,
          topPara);
    }
    // Example: if every view exists except the toolbar include, id holds R.id.toolbar_layout, and
    // the message names it. Topping the chain, a missing autotext is reported before anything
    // else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

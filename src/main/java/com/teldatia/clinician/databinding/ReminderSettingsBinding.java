/*
 * Binds the reminder settings layout under a LinearLayout root: two buttons, a TimePicker and an
 * included toolbar. bind resolves the direct views by ID. For the toolbar, it finds the included
 * root and delegates to ToolbarBinding.bind, storing the resulting nested binding rather than a
 * plain view. Any absent view ends binding with an exception naming its ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * A view binding class for the layout file reminder_settings.xml.
 */
public final class ReminderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableAlarmButton;

  @NonNull
  public final Button setAlarmButton;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Holds a nested binding object rather than a View, so the toolbar's own children are reached
   * through this field's members.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ReminderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button disableAlarmButton, @NonNull Button setAlarmButton,
      @NonNull TimePicker timePicker, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.disableAlarmButton = disableAlarmButton;
    this.setAlarmButton = setAlarmButton;
    this.timePicker = timePicker;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only on request. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.disableAlarmButton;
      Button disableAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (disableAlarmButton == null) {
        break missingId;
      }

      id = R.id.setAlarmButton;
      Button setAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (setAlarmButton == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include is first found as a plain View, so a missing include reports toolbar_layout.
      // Nothing here catches exceptions, so anything thrown by ToolbarBinding.bind propagates out
      // of this method unchanged.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Passes the nested toolbar binding, not the raw included view. The root must be a
      // LinearLayout for the cast to succeed.
      return new ReminderSettingsBinding((LinearLayout) rootView, disableAlarmButton,
          setAlarmButton, timePicker, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

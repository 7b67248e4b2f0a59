/*
 * Binds the reminder times layout under a FrameLayout root: a yes/no SegmentedGroup, seven weekday
 * buttons, labels, two LinearLayout containers and two included layouts. bind looks up fifteen
 * plain views and two includes in alphabetical order of their ID names. It stops at the first one
 * missing and throws with that view's resource name. The included throbber and toolbar roots are
 * each passed to their own binding class, and the fields store those nested bindings. Once an
 * instance is built, every field refers to a view that was present at bind time.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * A view binding class for the layout file reminder_times.xml.
 */
public final class ReminderTimesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SegmentedGroup enabledSwitch;

  @NonNull
  public final RadioButton enabledSwitchNo;

  @NonNull
  public final RadioButton enabledSwitchYes;

  @NonNull
  public final Button fridayButton;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final Button manageReminderChannelButton;

  @NonNull
  public final LinearLayout manageRemindersGroup;

  @NonNull
  public final Button mondayButton;

  @NonNull
  public final TextView reminderSettingsText;

  @NonNull
  public final LinearLayout remindersBox;

  @NonNull
  public final Button saturdayButton;

  @NonNull
  public final Button sundayButton;

  /**
   * A nested binding for the included throbber layout, not a View; the included root is reached
   * through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thursdayButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button tuesdayButton;

  @NonNull
  public final Button wednesdayButton;

  /**
   * Parameters follow the alphabetical ID order used in bind, not the visual order of the layout.
   * Many of them share the type Button, so passing them in a different order would still compile
   * and silently assign the wrong button to a field.
   */
  private ReminderTimesBinding(@NonNull FrameLayout rootView, @NonNull SegmentedGroup enabledSwitch,
      @NonNull RadioButton enabledSwitchNo, @NonNull RadioButton enabledSwitchYes,
      @NonNull Button fridayButton, @NonNull TextView infoLabel,
      @NonNull Button manageReminderChannelButton, @NonNull LinearLayout manageRemindersGroup,
      @NonNull Button mondayButton, @NonNull TextView reminderSettingsText,
      @NonNull LinearLayout remindersBox, @NonNull Button saturdayButton,
      @NonNull Button sundayButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull Button thursdayButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button tuesdayButton, @NonNull Button wednesdayButton) {
    this.rootView = rootView;
    this.enabledSwitch = enabledSwitch;
    this.enabledSwitchNo = enabledSwitchNo;
    this.enabledSwitchYes = enabledSwitchYes;
    this.fridayButton = fridayButton;
    this.infoLabel = infoLabel;
    this.manageReminderChannelButton = manageReminderChannelButton;
    this.manageRemindersGroup = manageRemindersGroup;
    this.mondayButton = mondayButton;
    this.reminderSettingsText = reminderSettingsText;
    this.remindersBox = remindersBox;
    this.saturdayButton = saturdayButton;
    this.sundayButton = sundayButton;
    this.throbberLayout = throbberLayout;
    this.thursdayButton = thursdayButton;
    this.toolbarLayout = toolbarLayout;
    this.tuesdayButton = tuesdayButton;
    this.wednesdayButton = wednesdayButton;
  }

  /**
   * Returns the root as the concrete FrameLayout type rather than the plain View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then calls addView only when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.reminder_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTimesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order, not weekday order: fridayButton is checked before
      // mondayButton, and sundayButton before thursdayButton. If several weekday buttons are
      // missing, the error names the first of them alphabetically, for example fridayButton.
      id = R.id.enabledSwitch;
      SegmentedGroup enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      // The ID enabledSwitch_no becomes the field enabledSwitchNo by dropping the underscore and
      // capitalising the next letter.
      id = R.id.enabledSwitch_no;
      RadioButton enabledSwitchNo = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitchNo == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_yes;
      RadioButton enabledSwitchYes = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitchYes == null) {
        break missingId;
      }

      id = R.id.fridayButton;
      Button fridayButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayButton == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.manageReminderChannelButton;
      Button manageReminderChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (manageReminderChannelButton == null) {
        break missingId;
      }

      id = R.id.manageRemindersGroup;
      LinearLayout manageRemindersGroup = ViewBindings.findChildViewById(rootView, id);
      if (manageRemindersGroup == null) {
        break missingId;
      }

      id = R.id.mondayButton;
      Button mondayButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      id = R.id.reminderSettingsText;
      TextView reminderSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (reminderSettingsText == null) {
        break missingId;
      }

      id = R.id.remindersBox;
      LinearLayout remindersBox = ViewBindings.findChildViewById(rootView, id);
      if (remindersBox == null) {
        break missingId;
      }

      id = R.id.saturdayButton;
      Button saturdayButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayButton == null) {
        break missingId;
      }

      id = R.id.sundayButton;
      Button sundayButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The include is found as a plain View first, so a missing include reports throbber_layout.
      // ThrobberBinding.bind then runs straight away, before the remaining lookups, so anything it
      // throws escapes uncaught before thursdayButton and the later views are checked.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.thursdayButton;
      Button thursdayButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Follows the same two-step pattern for the toolbar include. This lookup searches only
      // within this layout's root, even though the reminder settings layout uses the same ID name.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tuesdayButton;
      Button tuesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayButton == null) {
        break missingId;
      }

      id = R.id.wednesdayButton;
      Button wednesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root must be a FrameLayout for the
      // cast to succeed, and the nested throbber and toolbar bindings take the positions of their
      // includes.
      return new ReminderTimesBinding((FrameLayout) rootView, enabledSwitch, enabledSwitchNo,
          enabledSwitchYes, fridayButton, infoLabel, manageReminderChannelButton,
          manageRemindersGroup, mondayButton, reminderSettingsText, remindersBox, saturdayButton,
          sundayButton, binding_throbberLayout, thursdayButton, binding_toolbarLayout, tuesdayButton,
          wednesdayButton);
    }
    // Resolves the last ID tried, which is the missing one, into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_add_custom_feeling layout to typed fields: a done button, a
 * feeling icon, a name field, five tick value edit fields, and the included patient bar, throbber
 * and toolbar. inflate creates the layout and hands its root to bind. bind looks up each child by
 * id in a fixed order, wraps the three included layouts in their own bindings, and constructs the
 * object only when every lookup succeeds. The first missing id ends the lookup with a
 * NullPointerException naming it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddCustomFeelingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView feelingIcon;

  @NonNull
  public final MaterialEditText feelingName;

  /**
   * Binding for the include at patient_bar_layout, built by PatientBarBinding.bind from the view
   * found under that id.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * The five tick value fields are separate views looked up by separate ids, tick_value_1 to
   * tick_value_5, and each one must be present for bind to succeed.
   */
  @NonNull
  public final MaterialEditText tickValue1;

  @NonNull
  public final MaterialEditText tickValue2;

  @NonNull
  public final MaterialEditText tickValue3;

  @NonNull
  public final MaterialEditText tickValue4;

  @NonNull
  public final MaterialEditText tickValue5;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that only bind constructs it, after each argument has been checked against null.
   */
  private FragmentAddCustomFeelingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull ImageView feelingIcon,
      @NonNull MaterialEditText feelingName, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull MaterialEditText tickValue1,
      @NonNull MaterialEditText tickValue2, @NonNull MaterialEditText tickValue3,
      @NonNull MaterialEditText tickValue4, @NonNull MaterialEditText tickValue5,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.feelingIcon = feelingIcon;
    this.feelingName = feelingName;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.tickValue1 = tickValue1;
    this.tickValue2 = tickValue2;
    this.tickValue3 = tickValue3;
    this.tickValue4 = tickValue4;
    this.tickValue5 = tickValue5;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below with addView rather than by the inflater; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_custom_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomFeelingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups run in the order below and stop at the first null. With eleven required children, a
    // layout missing both tick_value_3 and toolbar_layout reports only tick_value_3, because
    // toolbar_layout is looked up later.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.feeling_icon;
      ImageView feelingIcon = ViewBindings.findChildViewById(rootView, id);
      if (feelingIcon == null) {
        break missingId;
      }

      id = R.id.feeling_name;
      MaterialEditText feelingName = ViewBindings.findChildViewById(rootView, id);
      if (feelingName == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // An included layout is found as a plain View and then passed to its binding's bind; the
      // field holds that binding, not the view.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.tick_value_1;
      MaterialEditText tickValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue1 == null) {
        break missingId;
      }

      id = R.id.tick_value_2;
      MaterialEditText tickValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue2 == null) {
        break missingId;
      }

      id = R.id.tick_value_3;
      MaterialEditText tickValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue3 == null) {
        break missingId;
      }

      id = R.id.tick_value_4;
      MaterialEditText tickValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue4 == null) {
        break missingId;
      }

      id = R.id.tick_value_5;
      MaterialEditText tickValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue5 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all eleven lookups found their views; the root must be a RelativeLayout
      // for this cast to succeed.
      return new FragmentAddCustomFeelingBinding((RelativeLayout) rootView, doneButton, feelingIcon,
          feelingName, binding_patientBarLayout, binding_throbberLayout, tickValue1, tickValue2,
          tickValue3, tickValue4, tickValue5, binding_toolbarLayout);
    }
    // Converts the numeric id of the missing view into its resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

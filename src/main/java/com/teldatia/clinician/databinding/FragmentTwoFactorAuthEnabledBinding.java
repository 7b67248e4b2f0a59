/*
 * Binds the fragment_two_factor_auth_enabled layout, whose root is a ConstraintLayout, to typed
 * fields. The fields cover two Buttons, a TextView, and two included sub-layouts wrapped as
 * ThrobberBinding and ToolbarBinding. inflate creates the view tree, and bind resolves the five
 * required children by id before building the object. Any absent child stops construction with an
 * exception naming its id, so a returned binding has every field filled.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentTwoFactorAuthEnabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeNumberButton;

  @NonNull
  public final Button disableButton;

  @NonNull
  public final TextView infoText;

  /**
   * Nested binding for the included throbber layout; its own child views are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private FragmentTwoFactorAuthEnabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeNumberButton, @NonNull Button disableButton,
      @NonNull TextView infoText, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.changeNumberButton = changeNumberButton;
    this.disableButton = disableButton;
    this.infoText = infoText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view to return from a fragment's view creation or to
    // add to a container.
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthEnabledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run as change_number_button, disable_button, info_text, throbber_layout,
    // toolbar_layout. For example, in a tree missing only info_text, both buttons are found, the
    // block breaks at info_text, and the throbber and toolbar are never looked up.
    missingId: {
      id = R.id.change_number_button;
      Button changeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberButton == null) {
        break missingId;
      }

      id = R.id.disable_button;
      Button disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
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

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new FragmentTwoFactorAuthEnabledBinding((ConstraintLayout) rootView, changeNumberButton,
          disableButton, infoText, binding_throbberLayout, binding_toolbarLayout);
    }
    // id still holds the failing lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

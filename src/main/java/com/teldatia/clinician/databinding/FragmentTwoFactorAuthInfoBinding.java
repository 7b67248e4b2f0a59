/*
 * Gives typed access to the fragment_two_factor_auth_info layout: a LinearLayout holding a
 * TextView, a Button and an included toolbar wrapped in ToolbarBinding. Creation always ends in
 * bind. bind finds the three children by id and either returns a fully filled binding or throws
 * naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentTwoFactorAuthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  /**
   * Bound from the id setupButton; the layout must declare that exact id, or bind throws.
   */
  @NonNull
  public final Button setupButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentTwoFactorAuthInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoText, @NonNull Button setupButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.setupButton = setupButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does so only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is info_text, setupButton, toolbar_layout. The first null breaks out with id set
    // to that view's id.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.setupButton;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after it was found, so ToolbarBinding.bind never receives
      // null.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentTwoFactorAuthInfoBinding((LinearLayout) rootView, infoText, setupButton,
          binding_toolbarLayout);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

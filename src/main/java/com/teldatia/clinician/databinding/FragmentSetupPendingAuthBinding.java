/*
 * Wraps the fragment_setup_pending_auth layout, a ConstraintLayout holding cancel, didnt_receive
 * and done buttons, an info text, a MaterialEditText passcode field, and included throbber and
 * toolbar layouts. inflate produces the view tree and passes it to bind. bind resolves the seven
 * children in field order, builds ThrobberBinding and ToolbarBinding for the included views, and
 * constructs the instance only if nothing is missing. Every view field is final and set once in
 * the constructor, so an instance keeps referring to the views it was bound to.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSetupPendingAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button didntReceiveButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoText;

  /**
   * Typed as MaterialEditText, so the view with id passcode must be that class or a subclass of
   * it.
   */
  @NonNull
  public final MaterialEditText passcode;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSetupPendingAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button didntReceiveButton, @NonNull Button doneButton,
      @NonNull TextView infoText, @NonNull MaterialEditText passcode,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.didntReceiveButton = didntReceiveButton;
    this.doneButton = doneButton;
    this.infoText = infoText;
    this.passcode = passcode;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupPendingAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root it returns is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupPendingAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setup_pending_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the inflated root, not parent, even when the root has just been attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSetupPendingAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.didnt_receive_button;
      Button didntReceiveButton = ViewBindings.findChildViewById(rootView, id);
      if (didntReceiveButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.passcode;
      // If a view with id passcode exists but is a different class, this assignment throws
      // ClassCastException instead of reaching the missing-id path.
      MaterialEditText passcode = ViewBindings.findChildViewById(rootView, id);
      if (passcode == null) {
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

      return new FragmentSetupPendingAuthBinding((ConstraintLayout) rootView, cancelButton,
          didntReceiveButton, doneButton, infoText, passcode, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example,
    // it ends in id/didnt_receive_button when only cancel_button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

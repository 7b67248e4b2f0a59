/*
 * Gives typed access to the views of fragment_send_auth_verification under a ConstraintLayout
 * root. These are two radio buttons, a RadioGroup selector, an info text, a send button, and
 * included throbber and toolbar sub-layouts exposed as ThrobberBinding and ToolbarBinding. Both
 * inflate overloads end in bind, which checks seven ids in alphabetical order and builds the
 * object only if all are found. Otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentSendAuthVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autoCallButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final RadioButton textMsgButton;

  /**
   * Holds a binding object created from the view with id throbber_layout, rather than that View
   * itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup verificationSelector;

  private FragmentSendAuthVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autoCallButton, @NonNull TextView infoText, @NonNull Button sendButton,
      @NonNull RadioButton textMsgButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup verificationSelector) {
    this.rootView = rootView;
    this.autoCallButton = autoCallButton;
    this.infoText = infoText;
    this.sendButton = sendButton;
    this.textMsgButton = textMsgButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.verificationSelector = verificationSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendAuthVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendAuthVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView instead of being passed to inflate, so inflate
    // returns the layout's own root and bind receives it.
    View root = inflater.inflate(R.layout.fragment_send_auth_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendAuthVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.auto_call_button;
      // findChildViewById is generic. A view with this id that is not a RadioButton therefore
      // fails with ClassCastException at this assignment instead of returning null.
      RadioButton autoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCallButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_msg_button;
      RadioButton textMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (textMsgButton == null) {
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

      id = R.id.verification_selector;
      RadioGroup verificationSelector = ViewBindings.findChildViewById(rootView, id);
      if (verificationSelector == null) {
        break missingId;
      }

      // Example: if every view except verification_selector exists, the block is left at the last
      // check with id set to R.id.verification_selector. Both nested bindings have already been
      // built by then and are discarded.
      return new FragmentSendAuthVerificationBinding((ConstraintLayout) rootView, autoCallButton,
          infoText, sendButton, textMsgButton, binding_throbberLayout, binding_toolbarLayout,
          verificationSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_support_triage_ticket, a LinearLayout root holding two text views, two
 * MaterialEditText fields, a submit button, and an included toolbar exposed as ToolbarBinding.
 * Both inflate overloads return the result of bind on the inflated root. bind resolves six ids in
 * field order and builds the instance only when every one is present, so the public fields are
 * never null on a returned object.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSupportTriageTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultText;

  /**
   * Declared as MaterialEditText, so the view with id email_edit has to be of that type for bind
   * to succeed.
   */
  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialEditText messageEdit;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSupportTriageTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultText, @NonNull MaterialEditText emailEdit,
      @NonNull TextView infoText, @NonNull MaterialEditText messageEdit,
      @NonNull Button submitButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.defaultText = defaultText;
    this.emailEdit = emailEdit;
    this.infoText = infoText;
    this.messageEdit = messageEdit;
    this.submitButton = submitButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTriageTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTriageTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root itself. Attaching
    // afterwards with addView keeps that return value for bind.
    View root = inflater.inflate(R.layout.fragment_support_triage_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTriageTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.default_text;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.email_edit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.message_edit;
      // A missing message_edit is reported before submit_button or toolbar_layout are even looked
      // up, so each call names only one missing id.
      MaterialEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // ToolbarBinding was already built above; this constructor runs only if all six lookups
      // succeeded.
      return new FragmentSupportTriageTicketBinding((LinearLayout) rootView, defaultText, emailEdit,
          infoText, messageEdit, submitButton, binding_toolbarLayout);
    }
    // Example: a layout lacking only submit_button ends the block with id equal to
    // R.id.submit_button, giving a message that ends in id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

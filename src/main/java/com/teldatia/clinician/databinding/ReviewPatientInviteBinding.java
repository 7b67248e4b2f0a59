/*
 * Binds the review_patient_invite layout to typed fields, so callers reach its views without doing
 * their own lookups. Either inflate overload creates the root and hands it to bind. bind looks up
 * each required view by id, wraps the two included layouts in their own bindings and passes
 * everything to the private constructor. A missing view ends the call with an exception naming its
 * id, so callers never receive a partly built binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ReviewPatientInviteBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelInviteButton;

  @NonNull
  public final MaterialEditText customMessageEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final Button inviteLocalEmailButton;

  @NonNull
  public final Button inviteRREmailButton;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * Holds the binding built from the included throbber view, not the view itself; toolbarLayout
   * below follows the same pattern.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView timeAgoLabel;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which passes values it has already checked for
   * null.
   */
  private ReviewPatientInviteBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelInviteButton,
      @NonNull MaterialEditText customMessageEdit, @NonNull MaterialEditText emailEdit,
      @NonNull Button inviteLocalEmailButton, @NonNull Button inviteRREmailButton,
      @NonNull TextView linkCodeLabel, @NonNull TextView nameLabel,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView timeAgoLabel,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelInviteButton = cancelInviteButton;
    this.customMessageEdit = customMessageEdit;
    this.emailEdit = emailEdit;
    this.inviteLocalEmailButton = inviteLocalEmailButton;
    this.inviteRREmailButton = inviteRREmailButton;
    this.linkCodeLabel = linkCodeLabel;
    this.nameLabel = nameLabel;
    this.throbberLayout = throbberLayout;
    this.timeAgoLabel = timeAgoLabel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewPatientInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewPatientInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching is done below only on request.
    View root = inflater.inflate(R.layout.review_patient_invite, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewPatientInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still holding the failed lookup. For
    // example, if cancelInviteButton is absent, autotext succeeds, then id is
    // R.id.cancelInviteButton when the block exits, and that is the id reported.
    missingId: {
      id = R.id.autotext;
      // findChildViewById returns null when no descendant has this id; its generic result is cast
      // on assignment, so a view of another type throws ClassCastException instead.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelInviteButton;
      Button cancelInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInviteButton == null) {
        break missingId;
      }

      id = R.id.customMessageEdit;
      MaterialEditText customMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (customMessageEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.inviteLocalEmailButton;
      Button inviteLocalEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteLocalEmailButton == null) {
        break missingId;
      }

      id = R.id.inviteRREmailButton;
      Button inviteRREmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteRREmailButton == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The included throbber root is looked up as a plain View and wrapped by
      // ThrobberBinding.bind before the remaining lookups continue.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a FrameLayout throws ClassCastException here, after every child lookup
      // has passed.
      return new ReviewPatientInviteBinding((FrameLayout) rootView, autotext, cancelInviteButton,
          customMessageEdit, emailEdit, inviteLocalEmailButton, inviteRREmailButton, linkCodeLabel,
          nameLabel, binding_throbberLayout, timeAgoLabel, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this local
    // and the label share a name, but they live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

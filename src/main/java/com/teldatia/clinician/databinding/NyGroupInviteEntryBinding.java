/*
 * Holds typed references to one invite recipient entry: a header text view, name and email
 * MaterialEditText fields, and buttons to add another recipient or remove this one. Inflate builds
 * the LinearLayout tree and hands it to bind. Bind resolves the five children in a fixed order and
 * stops at the first one that is absent. The holder is returned only when all five are present, so
 * a caller can use every field without a null check.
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

public final class NyGroupInviteEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnotherRecipient;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final Button removeButton;

  private NyGroupInviteEntryBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAnotherRecipient, @NonNull MaterialEditText emailEdit,
      @NonNull TextView headerTextView, @NonNull MaterialEditText nameEdit,
      @NonNull Button removeButton) {
    this.rootView = rootView;
    this.addAnotherRecipient = addAnotherRecipient;
    this.emailEdit = emailEdit;
    this.headerTextView = headerTextView;
    this.nameEdit = nameEdit;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupInviteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving layout parameters to whoever adds the
    // view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupInviteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens separately, and
    // requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ny_group_invite_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupInviteEntryBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the error after the block names the first missing child in
    // lookup order.
    int id;
    missingId: {
      id = R.id.addAnotherRecipient;
      Button addAnotherRecipient = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherRecipient == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      // findChildViewById is generic, so the cast to MaterialEditText happens at this assignment.
      // A view with this ID of another type throws ClassCastException here instead of breaking
      // out.
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new NyGroupInviteEntryBinding((LinearLayout) rootView, addAnotherRecipient, emailEdit,
          headerTextView, nameEdit, removeButton);
    }
    // If all views but removeButton exist, id is R.id.removeButton at this point, and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

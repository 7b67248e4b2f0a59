/*
 * Binds the dialog_change_email layout: a LinearLayout root holding two MaterialEditText fields,
 * email and password. The inflate overloads inflate the layout and hand the root to bind. bind
 * finds email and then password, and returns an instance only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class DialogChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText email;

  @NonNull
  public final MaterialEditText password;

  /**
   * The constructor is private, so every instance passes through bind's null checks on both
   * fields.
   */
  private DialogChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText email, @NonNull MaterialEditText password) {
    this.rootView = rootView;
    this.email = email;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because attachToRoot is false. The view is added below
    // when attachToParent is true, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflate path and a direct bind call fail in the same way when a required ID is absent
    // from the layout.
    return bind(root);
  }

  @NonNull
  public static DialogChangeEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Each lookup that returns null jumps past the constructor with id naming the missing field.
    // If both fields are absent, only email is reported.
    missingId: {
      id = R.id.email;
      MaterialEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new DialogChangeEmailBinding((LinearLayout) rootView, email, password);
    }
    // Builds a readable name such as com.teldatia.clinician:id/password for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two text fields of the sign-in dialog, passcode and password, inside a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up both
 * fields and throws naming the first one missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DialogSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passcode;

  @NonNull
  public final EditText password;

  private DialogSigninBinding(@NonNull LinearLayout rootView, @NonNull EditText passcode,
      @NonNull EditText password) {
    this.rootView = rootView;
    this.passcode = passcode;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSigninBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The passcode is looked up before the password, so if both are absent only the passcode id
      // is reported.
      id = R.id.passcode;
      EditText passcode = ViewBindings.findChildViewById(rootView, id);
      if (passcode == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Reached only when both fields were found; the root must be a LinearLayout or the cast
      // throws.
      return new DialogSigninBinding((LinearLayout) rootView, passcode, password);
    }
    // The resource name of whichever id was last tried goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

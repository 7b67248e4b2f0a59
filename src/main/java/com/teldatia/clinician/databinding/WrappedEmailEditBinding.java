/*
 * Wraps the email field of the wrapped_email_edit layout, a LinearLayout whose only required child
 * is emailEdit. The binding stores the root and the field once, and callers read the EditText
 * through the public final field.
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

public final class WrappedEmailEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final, and assigned only after bind has found it, so it needs no null check where it is used.
   */
  @NonNull
  public final EditText emailEdit;

  private WrappedEmailEditBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEdit) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrappedEmailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrappedEmailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.wrapped_email_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrappedEmailEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WrappedEmailEditBinding((LinearLayout) rootView, emailEdit);
    }
    // Reached only when emailEdit was not found under the root. id still holds its id, so the
    // message names that field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

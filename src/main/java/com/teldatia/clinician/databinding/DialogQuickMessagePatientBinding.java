/*
 * Gives typed access to the message EditText of the quick-message dialog. The root LinearLayout is
 * kept for getRoot. inflate feeds the inflated root to bind, which throws if the message field is
 * absent.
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

public final class DialogQuickMessagePatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageEdit;

  private DialogQuickMessagePatientBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageEdit) {
    this.rootView = rootView;
    this.messageEdit = messageEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickMessagePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickMessagePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added to the parent only when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quick_message_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickMessagePatientBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.messageEdit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws a ClassCastException.
      return new DialogQuickMessagePatientBinding((LinearLayout) rootView, messageEdit);
    }
    // The message carries the resource name of the missing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

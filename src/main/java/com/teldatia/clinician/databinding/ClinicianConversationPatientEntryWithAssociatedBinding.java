/*
 * Binds the clinician_conversation_patient_entry_with_associated layout, exposing its LinearLayout
 * root and the ImageButton with id associatedButton. The inflate overloads load the layout and
 * pass the root to bind. bind looks the button up among the root's descendants and either throws
 * naming the missing ID or returns a wrapper whose contentView is the root object itself.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ClinicianConversationPatientEntryWithAssociatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton associatedButton;

  @NonNull
  public final LinearLayout contentView;

  private ClinicianConversationPatientEntryWithAssociatedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton associatedButton, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.associatedButton = associatedButton;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPatientEntryWithAssociatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPatientEntryWithAssociatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPatientEntryWithAssociatedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.associatedButton;
      ImageButton associatedButton = ViewBindings.findChildViewById(rootView, id);
      if (associatedButton == null) {
        break missingId;
      }

      // The root layout doubles as the content view.
      LinearLayout contentView = (LinearLayout) rootView;

      return new ClinicianConversationPatientEntryWithAssociatedBinding((LinearLayout) rootView,
          associatedButton, contentView);
    }
    // getResourceName gives the package:type/name form, so a layout lacking the button yields a
    // message ending in id/associatedButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

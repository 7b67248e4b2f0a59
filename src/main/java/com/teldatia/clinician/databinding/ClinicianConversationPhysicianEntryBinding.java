/*
 * Binds the clinician_conversation_physician_entry layout: a LinearLayout root plus a required
 * ImageButton with id associatedButton. The inflate overloads load the layout and hand it to bind.
 * bind searches the root for the button and either returns a wrapper holding both views or throws
 * a NullPointerException naming the missing ID.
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
public final class ClinicianConversationPhysicianEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a built binding, since bind refuses to construct one without it.
   */
  @NonNull
  public final ImageButton associatedButton;

  private ClinicianConversationPhysicianEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton associatedButton) {
    this.rootView = rootView;
    this.associatedButton = associatedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPhysicianEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPhysicianEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPhysicianEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so on failure id is always R.id.associatedButton and the message
      // names that resource.
      id = R.id.associatedButton;
      ImageButton associatedButton = ViewBindings.findChildViewById(rootView, id);
      if (associatedButton == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout raises
      // ClassCastException here.
      return new ClinicianConversationPhysicianEntryBinding((LinearLayout) rootView,
          associatedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

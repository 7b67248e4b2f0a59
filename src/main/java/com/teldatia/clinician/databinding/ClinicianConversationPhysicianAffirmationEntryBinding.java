/*
 * Wraps the clinician_conversation_physician_affirmation_entry layout around its LinearLayout
 * root, with no child views bound. Inflating goes through bind, which only validates and casts the
 * root, so getRoot is the sole way to the inflated view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class ClinicianConversationPhysicianAffirmationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianConversationPhysicianAffirmationEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);
    if (attachToParent) {
      // The view is added only here, after inflating with attachToParent false, so it joins the
      // parent exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView before the cast; a root of any type other
    // than LinearLayout fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClinicianConversationPhysicianAffirmationEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the views of the patient_meal_entry layout in typed fields. The inflate overloads build
 * the tree from that layout and pass its root to bind, which looks up four required children by ID
 * and then calls the private constructor. bind also works on a tree inflated elsewhere. No nested
 * bindings are involved, and a missing child aborts with an exception naming its ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PatientMealEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two LinearLayout containers are exposed as layouts rather than views, so callers can add
   * or remove children in them directly.
   */
  @NonNull
  public final LinearLayout meetsExchangeTargetsContainer;

  @NonNull
  public final TextView meetsTarget;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonExchangeTargetsContainer;

  private PatientMealEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout meetsExchangeTargetsContainer, @NonNull TextView meetsTarget,
      @NonNull TextView reason, @NonNull LinearLayout reasonExchangeTargetsContainer) {
    this.rootView = rootView;
    this.meetsExchangeTargetsContainer = meetsExchangeTargetsContainer;
    this.meetsTarget = meetsTarget;
    this.reason = reason;
    this.reasonExchangeTargetsContainer = reasonExchangeTargetsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientMealEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is not attached anywhere
    // and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientMealEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root itself comes back for bind. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.patient_meal_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientMealEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order meets_exchange_targets_container, meets_target, reason,
    // reason_exchange_targets_container. The first null breaks out with id still set to that ID,
    // so the views after it are not searched.
    missingId: {
      id = R.id.meets_exchange_targets_container;
      LinearLayout meetsExchangeTargetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetsExchangeTargetsContainer == null) {
        break missingId;
      }

      id = R.id.meets_target;
      TextView meetsTarget = ViewBindings.findChildViewById(rootView, id);
      if (meetsTarget == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_exchange_targets_container;
      LinearLayout reasonExchangeTargetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonExchangeTargetsContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though every lookup has passed.
      return new PatientMealEntryBinding((LinearLayout) rootView, meetsExchangeTargetsContainer,
          meetsTarget, reason, reasonExchangeTargetsContainer);
    }
    // Reached only through a break; resolving the resource name puts a readable ID into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

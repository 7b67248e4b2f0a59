/*
 * Exposes the two add buttons of the fragment_risky_events_start layout as typed fields. The
 * inflate overloads inflate the layout, attach it to the parent only on request, and pass the root
 * to bind. bind builds the binding only when both buttons are found under the root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentRiskyEventsStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addActivityButton;

  @NonNull
  public final Button addSituationButton;

  private FragmentRiskyEventsStartBinding(@NonNull LinearLayout rootView,
      @NonNull Button addActivityButton, @NonNull Button addSituationButton) {
    this.rootView = rootView;
    this.addActivityButton = addActivityButton;
    this.addSituationButton = addSituationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout parameters; the addView
    // below attaches it instead, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_risky_events_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If add_activity_button is missing, the break happens with id still R.id.add_activity_button,
    // and add_situation_button is never looked up.
    missingId: {
      id = R.id.add_activity_button;
      Button addActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (addActivityButton == null) {
        break missingId;
      }

      id = R.id.add_situation_button;
      Button addSituationButton = ViewBindings.findChildViewById(rootView, id);
      if (addSituationButton == null) {
        break missingId;
      }

      return new FragmentRiskyEventsStartBinding((LinearLayout) rootView, addActivityButton,
          addSituationButton);
    }
    // The numeric id is turned into its resource name, so the exception message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the traffic_light_cell layout into a holder for a LinearLayout root, two text views for
 * new message counts and two action buttons. Both inflate methods inflate the layout and then call
 * bind. bind checks the four children in field order and builds the holder only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing view.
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

public final class TrafficLightCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newDirectMessages;

  @NonNull
  public final TextView newTeamAndPatientMessages;

  @NonNull
  public final Button trafficViewLogsButton;

  @NonNull
  public final Button trafficWriteMessageButton;

  private TrafficLightCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newDirectMessages, @NonNull TextView newTeamAndPatientMessages,
      @NonNull Button trafficViewLogsButton, @NonNull Button trafficWriteMessageButton) {
    this.rootView = rootView;
    this.newDirectMessages = newDirectMessages;
    this.newTeamAndPatientMessages = newTeamAndPatientMessages;
    this.trafficViewLogsButton = trafficViewLogsButton;
    this.trafficWriteMessageButton = trafficWriteMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficLightCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficLightCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. The view is added by addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.traffic_light_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficLightCellBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.new_direct_messages;
      TextView newDirectMessages = ViewBindings.findChildViewById(rootView, id);
      if (newDirectMessages == null) {
        break missingId;
      }

      id = R.id.new_team_and_patient_messages;
      TextView newTeamAndPatientMessages = ViewBindings.findChildViewById(rootView, id);
      if (newTeamAndPatientMessages == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both buttons are missing only
      // traffic_view_logs_button appears in the error. The write-message button is never searched
      // for.
      id = R.id.traffic_view_logs_button;
      Button trafficViewLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficViewLogsButton == null) {
        break missingId;
      }

      id = R.id.traffic_write_message_button;
      Button trafficWriteMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficWriteMessageButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and each child passed in has
      // already been checked as non-null above.
      return new TrafficLightCellBinding((LinearLayout) rootView, newDirectMessages,
          newTeamAndPatientMessages, trafficViewLogsButton, trafficWriteMessageButton);
    }
    // id holds whichever of the four ids failed last, so getResourceName turns it into a readable
    // name such as ...:id/new_team_and_patient_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

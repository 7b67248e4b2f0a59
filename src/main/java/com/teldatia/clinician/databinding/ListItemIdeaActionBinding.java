/*
 * Binds the idea action row by inflating its layout and finding six required child views by id: an
 * action button, a cross-out image button and four text views for the event, not-relevant note,
 * patient name and suggested action. All six must be present, and bind gives up at the first one
 * that is missing. The result exposes them as public final fields next to the root LinearLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ListItemIdeaActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton crossOutButton;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView notRelevantText;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView suggestedActionText;

  private ListItemIdeaActionBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageButton crossOutButton, @NonNull TextView eventText,
      @NonNull TextView notRelevantText, @NonNull TextView patientName,
      @NonNull TextView suggestedActionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.crossOutButton = crossOutButton;
    this.eventText = eventText;
    this.notRelevantText = notRelevantText;
    this.patientName = patientName;
    this.suggestedActionText = suggestedActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIdeaActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIdeaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives the row root; a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.list_item_idea_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIdeaActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so a break leaves id on the
    // first missing view and later views are not searched.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cross_out_button;
      ImageButton crossOutButton = ViewBindings.findChildViewById(rootView, id);
      if (crossOutButton == null) {
        break missingId;
      }

      id = R.id.event_text;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.not_relevant_text;
      TextView notRelevantText = ViewBindings.findChildViewById(rootView, id);
      if (notRelevantText == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.suggested_action_text;
      TextView suggestedActionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestedActionText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ListItemIdeaActionBinding((LinearLayout) rootView, actionButton, crossOutButton,
          eventText, notRelevantText, patientName, suggestedActionText);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list row whose LinearLayout root holds nine named child views: a button, an image
 * button, a MaterialEditText field and six text views. inflate loads the row layout and passes its
 * root to bind. bind checks the children in a fixed order, stops at the first one that is missing,
 * and reports it by resource name through a NullPointerException. The resulting object holds only
 * final references, so one binding belongs to one row view for its whole life. A caller that
 * reuses rows can keep the binding instead of looking the views up again.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ListItemIdeaMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton crossOutButton;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView generateText;

  /**
   * The view found at message_edit is cast to MaterialEditText when it is assigned in bind. The
   * layout must therefore use that class, or a subclass, at this id.
   */
  @NonNull
  public final MaterialEditText messageEdit;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView notRelevantText;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView suggestedActionText;

  private ListItemIdeaMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull ImageButton crossOutButton,
      @NonNull TextView eventText, @NonNull TextView generateText,
      @NonNull MaterialEditText messageEdit, @NonNull TextView messageText,
      @NonNull TextView notRelevantText, @NonNull TextView patientName,
      @NonNull TextView suggestedActionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.crossOutButton = crossOutButton;
    this.eventText = eventText;
    this.generateText = generateText;
    this.messageEdit = messageEdit;
    this.messageText = messageText;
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
  public static ListItemIdeaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no container-specific layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIdeaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attaching is left to addView. A
    // null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_idea_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIdeaMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a break skips the rest of the block. For example,
    // with message_edit absent, the lookups for message_text and the later views are never made
    // and the error names message_edit.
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

      id = R.id.generate_text;
      TextView generateText = ViewBindings.findChildViewById(rootView, id);
      if (generateText == null) {
        break missingId;
      }

      id = R.id.message_edit;
      MaterialEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      // This cast fails with a ClassCastException if the row's root is not a LinearLayout, even
      // when all nine children were found.
      return new ListItemIdeaMessageBinding((LinearLayout) rootView, actionButton, crossOutButton,
          eventText, generateText, messageEdit, messageText, notRelevantText, patientName,
          suggestedActionText);
    }
    // This is reached only by a break. id still holds the failed lookup, and getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

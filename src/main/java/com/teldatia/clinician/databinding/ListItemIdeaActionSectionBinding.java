/*
 * Wraps one inflated list row whose root is a LinearLayout and holds six of its child views as
 * final fields, so callers do not have to look them up again. Either inflate overload loads the
 * row layout and hands its root to bind. bind finds each required child by id and throws if any is
 * absent. bind can also be called directly on a row view that already exists, such as a recycled
 * one. Every field is set once in the private constructor, so a binding stays tied to the views it
 * was built from.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ListItemIdeaActionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSection;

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

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private ListItemIdeaActionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSection, @NonNull ImageButton crossOutButton,
      @NonNull TextView eventText, @NonNull TextView notRelevantText,
      @NonNull TextView patientName, @NonNull TextView suggestedActionText) {
    this.rootView = rootView;
    this.actionSection = actionSection;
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
  public static ListItemIdeaActionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIdeaActionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that container, while
    // the false argument keeps the view detached. Attaching is done by the addView call below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_idea_action_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIdeaActionSectionBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. When a lookup fails and control breaks out of
    // the block, the error therefore names exactly that view.
    int id;
    missingId: {
      id = R.id.action_section;
      LinearLayout actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ListItemIdeaActionSectionBinding((LinearLayout) rootView, actionSection,
          crossOutButton, eventText, notRelevantText, patientName, suggestedActionText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name, so a missing cross_out_button is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the primary_seconday_and_note_list_entry layout, which adds a notes text view to the
 * primary and secondary labels. inflate loads the layout and passes its root to bind. bind looks
 * up the notes view first, then the two labels, and constructs the binding only when all three are
 * present. A missing view stops the lookup at once and becomes a NullPointerException carrying
 * that view's resource name.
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

public final class PrimarySecondayAndNoteListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private PrimarySecondayAndNoteListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notesTextView, @NonNull TextView primaryTextLabel,
      @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.notesTextView = notesTextView;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimarySecondayAndNoteListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimarySecondayAndNoteListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind receives the
    // LinearLayout. If attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.primary_seconday_and_note_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimarySecondayAndNoteListEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The notes view is checked before the labels, so a layout missing both notesTextView and a
      // label reports notesTextView.
      id = R.id.notesTextView;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      // All three views were found. The root is cast to LinearLayout to match the return type of
      // getRoot.
      return new PrimarySecondayAndNoteListEntryBinding((LinearLayout) rootView, notesTextView,
          primaryTextLabel, secondaryTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id not found, for example
    // "com.teldatia.clinician:id/notesTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dbt_thought_item layout: a LinearLayout root with one TextView, noteOrThoughtTextView.
 * Both inflate overloads inflate the layout and go through bind. bind returns an instance only if
 * that single TextView is found, and otherwise throws a NullPointerException naming its ID.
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

public final class DbtThoughtItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteOrThoughtTextView;

  /**
   * The constructor is private, so bind is the only path to an instance, and bind passes a
   * non-null TextView.
   */
  private DbtThoughtItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noteOrThoughtTextView) {
    this.rootView = rootView;
    this.noteOrThoughtTextView = noteOrThoughtTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtThoughtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtThoughtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The actual add happens below
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dbt_thought_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtThoughtItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // With one required view, the labelled block has a single exit to the error path, and id can
    // only be R.id.noteOrThoughtTextView there.
    missingId: {
      id = R.id.noteOrThoughtTextView;
      TextView noteOrThoughtTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteOrThoughtTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new DbtThoughtItemBinding((LinearLayout) rootView, noteOrThoughtTextView);
    }
    // Looks up the resource name for the message, such as
    // com.teldatia.clinician:id/noteOrThoughtTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the edit_goal_or_skill layout, whose LinearLayout root holds a description text, an edit
 * text and a checkbox. inflate creates the layout and passes its root to bind, or bind is called
 * on an existing root. bind resolves the three ids in order and throws an exception naming the
 * first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class EditGoalOrSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView edit;

  /**
   * Typed as a CheckBox, so its checked state is available here as well as its text.
   */
  @NonNull
  public final CheckBox name;

  private EditGoalOrSkillBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView edit, @NonNull CheckBox name) {
    this.rootView = rootView;
    this.description = description;
    this.edit = edit;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGoalOrSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGoalOrSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind searches the layout's root
    // and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_goal_or_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGoalOrSkillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // When description was found but this lookup fails, id holds R.id.edit, so the exception
      // names edit.
      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      CheckBox name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Runs only after all three lookups have succeeded. A root that is not a LinearLayout throws
      // ClassCastException.
      return new EditGoalOrSkillBinding((LinearLayout) rootView, description, edit, name);
    }
    // The failed id is turned into its resource name for the message, so it names the missing view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the assign and view buttons and the name and description text of one
 * skill-goal row in the assign-goal layout. inflate adds the layout's views into a caller-supplied
 * parent, and bind then runs on that parent, so the parent is the binding root. bind checks its
 * four ids one at a time and throws on the first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ViewAssignGoalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button assignButton;

  @NonNull
  public final TextView skillGoalDesc;

  @NonNull
  public final TextView skillGoalName;

  @NonNull
  public final Button viewButton;

  private ViewAssignGoalBinding(@NonNull View rootView, @NonNull Button assignButton,
      @NonNull TextView skillGoalDesc, @NonNull TextView skillGoalName,
      @NonNull Button viewButton) {
    this.rootView = rootView;
    this.assignButton = assignButton;
    this.skillGoalDesc = skillGoalDesc;
    this.skillGoalName = skillGoalName;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssignGoalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break carries the failing id out of the block.
    // If, say, assign_button and skill_goal_desc are found but skill_goal_name is not, the message
    // names skill_goal_name and view_button is never looked up.
    missingId: {
      id = R.id.assign_button;
      Button assignButton = ViewBindings.findChildViewById(rootView, id);
      if (assignButton == null) {
        break missingId;
      }

      id = R.id.skill_goal_desc;
      TextView skillGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (skillGoalDesc == null) {
        break missingId;
      }

      id = R.id.skill_goal_name;
      TextView skillGoalName = ViewBindings.findChildViewById(rootView, id);
      if (skillGoalName == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      return new ViewAssignGoalBinding(rootView, assignButton, skillGoalDesc, skillGoalName,
          viewButton);
    }
    // The int id is converted to its resource name only on failure, so a successful bind never
    // touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAssignGoalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is added into it and then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the row's views are children of parent, so bind(parent) finds them by id
    // inside it.
    inflater.inflate(R.layout.view_assign_goal, parent);
    return bind(parent);
  }
}

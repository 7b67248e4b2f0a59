/*
 * Holds typed references to the four views of the achieved-goals layout, whose views are added
 * straight into a parent supplied by the caller. inflate attaches the layout to that parent and
 * then calls bind on the parent itself, so getRoot returns the caller's parent and not a top view
 * of the layout's own. bind looks up each child by id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ViewAchievedGoalsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView goalStatus;

  @NonNull
  public final LinearLayout goalsContainer;

  @NonNull
  public final TextView mealTitle;

  @NonNull
  public final Button thumbsUpButton;

  private ViewAchievedGoalsBinding(@NonNull View rootView, @NonNull TextView goalStatus,
      @NonNull LinearLayout goalsContainer, @NonNull TextView mealTitle,
      @NonNull Button thumbsUpButton) {
    this.rootView = rootView;
    this.goalStatus = goalStatus;
    this.goalsContainer = goalsContainer;
    this.mealTitle = mealTitle;
    this.thumbsUpButton = thumbsUpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAchievedGoalsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed. For example, if goal_status is found but goals_container is not,
    // id equals R.id.goals_container when the block ends, and the meal_title and thumbs_up_button
    // lookups never run.
    missingId: {
      id = R.id.goal_status;
      TextView goalStatus = ViewBindings.findChildViewById(rootView, id);
      if (goalStatus == null) {
        break missingId;
      }

      id = R.id.goals_container;
      LinearLayout goalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalsContainer == null) {
        break missingId;
      }

      id = R.id.meal_title;
      TextView mealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealTitle == null) {
        break missingId;
      }

      id = R.id.thumbs_up_button;
      Button thumbsUpButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpButton == null) {
        break missingId;
      }

      return new ViewAchievedGoalsBinding(rootView, goalStatus, goalsContainer, mealTitle,
          thumbsUpButton);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAchievedGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added to it and it becomes the binding
    // root. A null parent fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views under parent, which is why parent, not the
    // inflate result, is what gets bound.
    inflater.inflate(R.layout.view_achieved_goals, parent);
    return bind(parent);
  }
}

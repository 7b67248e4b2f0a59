/*
 * Renders an idea as one AchievedGoalView for each meal with achieved goals, and forwards each
 * row's thumbs-up to the event listener with the idea and the tapped meal.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class GoalAchievedIdeaViewHolder extends IdeaViewHolder {
    private ViewGroup goalSection;

    public GoalAchievedIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        goalSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);
        // The lambda captures the idea, and the row supplies which meal was liked.
        AchievedGoalView.OnClickListener onClickListener = baseModel ->
                ideaEventListener.thumbsUpOnBaseModel(idea, baseModel);
        // Cleared first because holders are reused for different ideas, so old rows would
        // otherwise remain.
        goalSection.removeAllViews();
        for (Meal achievedGoal : idea.mealsWithAchievedGoals) {
            AchievedGoalView view = new AchievedGoalView(getContext());
            view.setMeal(achievedGoal);
            view.setListener(onClickListener);
            goalSection.addView(view);
        }
    }
}

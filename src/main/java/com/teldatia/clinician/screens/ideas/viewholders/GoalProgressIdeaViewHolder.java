/*
 * Renders an idea as one ProgressGoalView for each goal-set review, and forwards each thumbs-up to
 * the event listener's thumbsUpOnBaseModel with the idea and the liked review.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class GoalProgressIdeaViewHolder extends IdeaViewHolder {
    private ViewGroup goalSection;

    public GoalProgressIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        goalSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);
        // The same listener method as in the achieved-goal holder, here given a GoalSetReview
        // instead of a meal.
        ProgressGoalView.OnClickListener onClickListener = baseModel ->
                ideaEventListener.thumbsUpOnBaseModel(idea, baseModel);
        // Cleared first so a recycled holder shows only the reviews of the idea it now holds.
        goalSection.removeAllViews();
        for (GoalSetReview reviewedGoal : idea.goalSetReviews) {
            ProgressGoalView view = new ProgressGoalView(getContext());
            view.setListener(onClickListener);
            view.setGoalSetReview(reviewedGoal);
            goalSection.addView(view);
        }
    }
}

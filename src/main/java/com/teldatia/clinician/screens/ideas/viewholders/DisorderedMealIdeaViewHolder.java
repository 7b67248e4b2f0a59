/*
 * Renders an idea as one DisorderedMealView for each meal with disordered behaviour. Comment taps
 * go to the event listener with the idea. View taps are handled here by starting an activity from
 * the intent that BaseModelHelper builds for the meal.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class DisorderedMealIdeaViewHolder extends IdeaViewHolder {
    private ViewGroup disorderedMealSection;

    public DisorderedMealIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        disorderedMealSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);
        // One listener object serves every meal row. Each callback receives the tapped meal, and
        // the enclosing idea is captured for the comment call.
        DisorderedMealView.OnClickListeners onClickListeners = new DisorderedMealView.OnClickListeners() {
            @Override
            public void onCommentLog(Meal meal) {
                ideaEventListener.commentOnBaseModel(idea, meal);
            }

            @Override
            public void onViewLog(Meal meal) {
                Intent intent = BaseModelHelper.getViewIntent(getContext(), meal);
                // Started from the holder's stored context rather than through the event listener.
                getContext().startActivity(intent);
            }
        };
        // Clearing before adding keeps a recycled holder from showing meals of an idea it was
        // bound to before.
        disorderedMealSection.removeAllViews();
        for (Meal meal : idea.mealsWithDisorderedBehavior) {
            DisorderedMealView view = new DisorderedMealView(getContext());
            view.setMeal(meal);
            view.setListener(onClickListeners);
            disorderedMealSection.addView(view);
        }
    }
}

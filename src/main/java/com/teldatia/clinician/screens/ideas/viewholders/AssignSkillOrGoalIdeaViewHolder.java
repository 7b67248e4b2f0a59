/*
 * Renders an idea as a list of skills or goals that can be assigned. It builds one
 * AssignSkillOrGoalView for each entry in the action section and sends each assign tap to the
 * event listener together with the idea.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsight;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

import java.util.ArrayList;

public class AssignSkillOrGoalIdeaViewHolder extends IdeaViewHolder {
    private ViewGroup skillOrGoalSection;

    public AssignSkillOrGoalIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        skillOrGoalSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);
        // All rows share one listener, which captures the idea so the callback knows which idea
        // the chosen name and description belong to.
        AssignSkillOrGoalView.OnClickListener onClickListener = (name, desc) ->
                ideaEventListener.assignGoalOrSkill(idea, name, desc);
        // The ADD_MINDFUL_EATING_GOAL action type lists clinical goals; every other action type
        // lists coping skills.
        ArrayList<ClinicalInsight.SkillOrGoal> skillOrGoals = idea.actionType.equals(Idea.ActionType.ADD_MINDFUL_EATING_GOAL) ?
                idea.clinicalGoals : idea.copingSkills;
        // Rows are rebuilt from scratch on each bind because the holder is reused for different
        // ideas.
        skillOrGoalSection.removeAllViews();
        for (ClinicalInsight.SkillOrGoal skillOrGoal : skillOrGoals) {
            AssignSkillOrGoalView view = new AssignSkillOrGoalView(getContext());
            view.setSkillOrGoal(skillOrGoal.name, skillOrGoal.description);
            view.setListener(onClickListener);
            skillOrGoalSection.addView(view);
        }
    }
}

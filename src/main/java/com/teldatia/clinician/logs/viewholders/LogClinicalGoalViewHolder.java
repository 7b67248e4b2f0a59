/*
 * Shows one clinical goal's name and description. Its checkbox is ticked when any of the given
 * meals lists an achieved goal whose name exactly equals this goal's name.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.logs.entry.EntryWithGoals;

import java.util.List;

public class LogClinicalGoalViewHolder extends RecyclerView.ViewHolder {


    TextView mDescription;
    TextView mName;
    ImageView mCheckbox;

    public LogClinicalGoalViewHolder(View v) {
        super(v);
        mName = v.findViewWithTag("name");
        mDescription = v.findViewWithTag("description");
        mCheckbox = v.findViewWithTag("cb");
    }

    public void bind(Context context, EntryWithGoals entryWithGoals, List<Meal> meals) {
        mName.setText(entryWithGoals.clinicalGoal.name);
        mDescription.setText(entryWithGoals.clinicalGoal.description);

        // Stays false for an empty meals list, or when no achieved goal's name matches; in either
        // case the checkbox is unticked.
        boolean doShowCheckBoxAsTicked = false;

        // For each meal
        outerLoop:
        for (Meal meal : meals) {
            ClinicalGoal[] clinicalGoalsAchieved = meal.clinicalGoalsAchieved();

            // For each tracked goal
            for (ClinicalGoal trackedConcern : clinicalGoalsAchieved) {
                // ignore if either goal name is null
                if (trackedConcern.name != null && entryWithGoals.clinicalGoal.name != null  && trackedConcern.name.equals(entryWithGoals.clinicalGoal.name)) {
                    doShowCheckBoxAsTicked = true;
                    // The labeled break leaves both loops at the first match, because one matching
                    // meal is enough to tick the box.
                    break outerLoop;
                }
            }
        }

        // Both branches set a drawable, so a holder bound again never keeps the previous goal's
        // checkbox state.
        if (doShowCheckBoxAsTicked) {
            mCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_ticked));
        } else {
            mCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_not_ticked));
        }

    }
}

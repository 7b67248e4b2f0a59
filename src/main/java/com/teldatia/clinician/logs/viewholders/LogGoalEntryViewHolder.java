/*
 * Shows a meal or snack logging goal as a label and a row of up to five checkboxes. Each checkbox
 * is shown, ticked or hidden according to the entry's counts.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.logs.entry.EntryWithGoals;

import java.util.ArrayList;
import java.util.List;

public class LogGoalEntryViewHolder extends RecyclerView.ViewHolder {

    private TextView mLabel;
    private List<ImageView> mCheckboxes = new ArrayList<>();
    private final static int NUM_CHECKBOXES = 5;

    public LogGoalEntryViewHolder(View v) {
        super(v);

        // Tags run from "cb1" to "cb5" while list indexes start at 0, so cb1 sits at index 0. A
        // missing tag is skipped, which moves the later checkboxes to lower indexes.
        for (int i = 1; i <= NUM_CHECKBOXES; i++) {
            ImageView cb = v.findViewWithTag("cb" + i);
            if (cb != null) {
                mCheckboxes.add(cb);
            }
        }

        mLabel = (TextView) v.findViewWithTag("label");
    }


    public void bind(Context context, EntryWithGoals entryWithGoals) {
        mLabel.setText(context.getString(entryWithGoals.isLoggingGoalSnacks ? R.string.snack_logs : R.string.main_meal_logs));
        for (int i = 0; i < NUM_CHECKBOXES; i++) {
            ImageView cb = mCheckboxes.get(i);
            // For example, with loggingCheckMarks 4 and loggingDone 2, boxes 0 and 1 are ticked,
            // boxes 2 and 3 are unticked, and box 4 is hidden.
            if (i < entryWithGoals.loggingCheckMarks) {
                cb.setVisibility(View.VISIBLE);
                if (i < entryWithGoals.loggingDone) {
                    cb.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_ticked));
                }
                else {
                    cb.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_not_ticked));
                }
            }
            else {
                cb.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Binds a general log entry in a log that mixes patients. It first runs the base binding, then
 * adds the patient header and the optional thought. The time box is hidden for three checklist and
 * exercise model classes. Lockout styling is applied last. With shouldBindComments returning
 * false, comments are instead added or removed by CommentsHelper inside the lockout step,
 * depending on whether the patient is locked out.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.DailyHygieneChecklist;
import com.teldatia.clinician.db.DayScheduleChecklist;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.logs.context.LogContext;

public class AllLogEntryViewHolder extends LogEntryViewHolder {
    private PatientHelper mPatientHelper;
    private ThoughtHelper mThoughtHelper;


    public AllLogEntryViewHolder(View itemView) {
        super(itemView);

        mThoughtHelper = new ThoughtHelper(itemView);

        mPatientHelper = new PatientHelper(itemView);
    }

    /**
     * For a locked-out patient, the background is made transparent and the time and am/pm labels
     * are greyed. Otherwise only the label colours are reset, so the background is changed only in
     * the locked-out case.
     */
    private void updateUIForLockout(Context context, BaseModel model, Patient patient) {
        int lightGray = context.getResources().getColor(R.color.all_light_gray);
        int black = context.getResources().getColor(R.color.all_black);

        if (patient.isLockedOut()) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            mTimeLabel.setTextColor(lightGray);
            mAmpmLabel.setTextColor(lightGray);
        } else {
            mTimeLabel.setTextColor(black);
            mAmpmLabel.setTextColor(Color.parseColor("#808080"));
        }

        mPatientHelper.updateUIForLockout(context, patient);
        mIconsHelper.updateUIForLockout(patient);
        mLabelsHelper.updateUIForLockout(context, patient);
        mCommentsHelper.updateUIForLockout(context, model, patient);
    }

    /**
     * The lockout step runs after everything else so its colours and visibility override what the
     * earlier bindings set.
     */
    public void bind(Context context, LogContext logContext, BaseModel model, Patient patient, boolean isSelected, boolean shouldShowThought) {
        super.bind(context, logContext, model, isSelected);

        mPatientHelper.bindPatient(context, patient);
        mThoughtHelper.bind(model, shouldShowThought);

        // This is an exact class comparison, so subclasses of these models keep their time box.
        if (model.getClass() == SDExercise.class
                || model.getClass() == DayScheduleChecklist.class
                || model.getClass() == DailyHygieneChecklist.class) {
            mTimeBox.setVisibility(View.GONE);
        }

        updateUIForLockout(context, model, patient);
    }

    @Override
    protected boolean shouldBindComments() {
        return false;
    }
}

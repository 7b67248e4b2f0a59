/*
 * Fills one requested questionnaire task row with its name, completion date, requester and a
 * coloured status. bind chooses the status in priority order: completed first, then deleted, then
 * a check of the task's start date against now. A null or future start date shows as upcoming.
 * Otherwise the task is active until completionWindowDays have passed since that date, and expired
 * after that.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnaireTask;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

import java.util.Date;

public class QuestionnaireTaskViewHolder extends ViewHolderWithClickListeners {

    private TextView questionnaireNameText;
    private TextView stateText;
    private TextView dateText;
    private TextView requestedText;

    public QuestionnaireTaskViewHolder(View view) {
        super(view);

        // The views are looked up once here, and bind reuses them each time the row is rebound.
        questionnaireNameText = view.findViewById(R.id.questionnaire_name);
        stateText = view.findViewById(R.id.questionnaire_status);
        dateText = view.findViewById(R.id.date);
        requestedText = view.findViewById(R.id.requested_by);
    }

    public void bind(Context context, MedicalQuestionnaireTask request) {
        questionnaireNameText.setText(request.questionnaireTypeStr(context));

        final Date completeBeforeTime = request.forCompletionFromDate();

        dateText.setText(request.forCompletionDateStr());
        // requested_by is a format string, filled with the "you" string when the current user made
        // the request and with the physician's name otherwise.
        requestedText.setText(context.getString(R.string.requested_by,
                request.requestedByYou
                ? context.getString(R.string.you)
                : request.requestingPhysicianName));

        // Completed is checked before deleted, so a task flagged as both shows Completed in green.
        if (request.completed) {
            stateText.setText(R.string.completed);
            stateText.setTextColor(context.getResources().getColor(R.color.complete_or_active_green));
        } else if (request.deleted){
            stateText.setText(R.string.deleted);
            stateText.setTextColor(context.getResources().getColor(R.color.red));
        }
        else {

            // A null start date also takes the upcoming branch below, so secSince is never called
            // with null.
            if (completeBeforeTime != null && DateHelper.isPastDate(completeBeforeTime)) {
                // The multiplication is done in long before the division, because
                // 25 days already exceeds Integer.MAX_VALUE milliseconds.
                long expirationSecs = (long) DateHelper.MILLISECONDS_IN_DAY * request.completionWindowDays / 1000;

                // secSince is in seconds, so the window is converted from milliseconds above. The
                // test is strictly less-than, so a task exactly one full window past its start
                // already shows Expired.
                if (DateHelper.secSince(completeBeforeTime) < expirationSecs) {
                    stateText.setText(R.string.active);
                    stateText.setTextColor(context.getResources().getColor(R.color.complete_or_active_green));
                } else {
                    stateText.setText(R.string.expired);
                    stateText.setTextColor(context.getResources().getColor(R.color.red));
                }
            }
            else {
                // The start date is still in the future (or unreadable), so the task is not yet open.
                stateText.setText(R.string.upcoming);
                stateText.setTextColor(context.getResources().getColor(R.color.all_dark_gray));
            }
        }
    }


}

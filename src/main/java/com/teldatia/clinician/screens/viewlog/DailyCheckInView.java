/*
 * Shows a daily check-in as question and answer rows, using the model's own title and the date
 * alone as the header.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.RpDailyCheckIn;

/*
Requires a base model that is an RpDailyCheckIn.
 */

public class DailyCheckInView extends BaseModelViewActivity<RpDailyCheckIn> {

    @Override
    protected String getActivityTitle() {
        return baseModel.title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        String thirdLine = getDateStr();
        return thirdLine;
    }

    @Override
    protected void addModelSections() {
        // Adds one row for each answered question, in the order that allAnsweredQuestions returns
        // them.
        for (RpDailyCheckIn.IdQuestionAnswer answer : baseModel.allAnsweredQuestions()) {
            addEntry(new QuestionAnswerEntry(answer.question, answer.answer));
        }
    }
}

/*
 * Detail screen for a medical questionnaire. It shows a rich-text summary followed by one
 * question-answer row per item. Each row's answer is the item's answer strings joined with commas.
 */
package com.teldatia.clinician.screens.viewlog;

import android.text.TextUtils;

import com.teldatia.clinician.db.MedicalQuestionnaire;

import java.util.ArrayList;

public class MedicalQuestionnaireView extends BaseModelViewActivity<MedicalQuestionnaire> {
    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

        for (MedicalQuestionnaire.IdQuestionAnswer questionAnswer : baseModel.questionsAndAnswers()) {
            ArrayList<String> ansStrs = questionAnswer.answer;
            String ansStr;
            // A null answer list is shown as an empty answer. Otherwise the strings are joined
            // with a bare comma, so ["Yes","Daily"] becomes "Yes,Daily".
            if (ansStrs == null) {
                ansStr = "";
            } else {
                ansStr = TextUtils.join(",", ansStrs);
            }
            addEntry(new QuestionAnswerEntry(questionAnswer.question, ansStr));
        }
    }

    @Override
    protected String getActivityTitle() {
        return getBaseModel().title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}

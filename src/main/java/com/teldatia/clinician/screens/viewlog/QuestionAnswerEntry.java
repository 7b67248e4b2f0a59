/*
 * Question-and-answer row that keeps its parent's question and answer behaviour, with only its own
 * type and layout.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;

public class QuestionAnswerEntry extends SubjectInputListItemEntry {
    public QuestionAnswerEntry(String question, String answer) {
        super(question, answer);
    }

    @Override
    public Type getType() {
        return Type.QUESTION_ANSWER;
    }

    @Override
    public int getLayout() {
        return R.layout.question_answer_entry;
    }
}

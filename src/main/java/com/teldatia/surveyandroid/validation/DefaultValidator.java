/*
 * Checks an answer in order: any question that is not a text field passes at once. A typed answer
 * must not be empty after trimming, and a number question's answer must also parse as a double
 * and, when bounds are set, lie within them. Each failure sends a localised message to the
 * listener and returns false.
 */
package com.teldatia.surveyandroid.validation;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.surveyandroid.SurveyQuestions;

/**
 * Requires a typed answer, and for number questions a number within the question's bounds.
 * Choices from a list are always valid.
 */
public class DefaultValidator implements Validator {

    private final Context mContext;
    private final FailedValidationListener mListener;

    /**
     * The intersection type makes one object, such as an Activity, both give the message strings
     * and receive the failures.
     */
    public <T extends Context & FailedValidationListener> DefaultValidator(T host) {
        mContext = host;
        mListener = host;
    }

    @Override
    public boolean validate(SurveyQuestions.Question question, String answer) {
        if (!SurveyQuestions.TYPE_TEXT_FIELD.equals(question.type)) {
            return true;
        }
        // An answer of only spaces counts as empty: "  " trims to "" and gets the required
        // message.
        if (TextUtils.isEmpty(answer == null ? null : answer.trim())) {
            return fail(mContext.getString(R.string.survey_answer_required));
        }
        if (!SurveyQuestions.INPUT_NUMBER.equals(question.inputType)) {
            return true;
        }
        double value;
        try {
            value = Double.parseDouble(answer.trim());
        } catch (NumberFormatException e) {
            return fail(mContext.getString(R.string.survey_number_required));
        }
        // The survey parser sets minValue and maxValue only as a pair, so a non-null minValue
        // means maxValue is set too. With bounds 0 and 14, "14" passes while "15" and "-1" fail.
        if (question.minValue != null && (value < question.minValue || value > question.maxValue)) {
            return fail(mContext.getString(R.string.survey_number_out_of_range,
                    SurveyQuestions.formatNumber(question.minValue), SurveyQuestions.formatNumber(question.maxValue)));
        }
        return true;
    }

    /**
     * Returns false so that each check can report and finish in one statement.
     */
    private boolean fail(String message) {
        mListener.validationFailed(message);
        return false;
    }
}

package com.teldatia.surveyandroid.validation;

import com.teldatia.surveyandroid.SurveyQuestions;

/**
 * Checks an answer before the survey accepts it.
 */
public interface Validator {

    /**
     * @return true when the answer may be kept; otherwise the validator reports why
     */
    boolean validate(SurveyQuestions.Question question, String answer);
}

package com.teldatia.surveyandroid;

/**
 * Receives the finished survey when the user taps its submit button.
 */
public interface SubmitSurveyHandler {
    /**
     * @param questionId the id of the survey's submit entry
     * @param answer     every answer as a JSON object keyed by question id
     */
    void submit(String questionId, String answer);
}

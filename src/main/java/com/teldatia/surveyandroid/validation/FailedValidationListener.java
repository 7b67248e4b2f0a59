package com.teldatia.surveyandroid.validation;

/**
 * Told why an answer was not accepted, so it can show the message to the user.
 */
public interface FailedValidationListener {
    /**
     * The message is a finished string, ready to show as it is.
     */
    void validationFailed(String message);
}

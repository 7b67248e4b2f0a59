package com.teldatia.surveyandroid;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Fades new questions in slowly enough to be noticed, and redraws an answered question in place
 * instead of cross-fading it.
 */
public class SurveyQuestionItemAnimator extends DefaultItemAnimator {

    private static final long ADD_DURATION_MS = 400;

    public SurveyQuestionItemAnimator() {
        // Rows fade in over 400 ms, so a newly revealed question is noticed.
        setAddDuration(ADD_DURATION_MS);
        // With change animations off, itemChanged rebinds the answered row in its own view instead
        // of cross-fading two copies.
        setSupportsChangeAnimations(false);
    }
}

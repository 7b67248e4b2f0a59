package com.teldatia.surveyandroid;

/**
 * Told which items of the shown survey list changed, in list positions (the submit button is the
 * item after the last question).
 */
public interface OnSurveyStateChangedListener {
    /**
     * Positions count the submit button too, matching the adapter's.
     */
    void itemsInserted(int positionStart, int itemCount);

    void itemsRemoved(int positionStart, int itemCount);

    void itemChanged(int position);
}

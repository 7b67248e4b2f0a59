package com.teldatia.clinician;

/**
 * Handler for retrying or cancelling a failed action.
 */
public interface FailureRetryOrCancelHanlder {

    /**
     * Attempt the action again.
     */
    public void retry();

    /**
     * Don't retry.
     */
    public void cancelled();

}

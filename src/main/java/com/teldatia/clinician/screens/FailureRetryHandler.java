package com.teldatia.clinician.screens;

/**
 * Implemented by screens that can rerun an operation after a failure.
 */
public interface FailureRetryHandler {
    void retry();
}

package com.teldatia.clinician.screens.patient.program;

/**
 * Lets a fragment take over the back press before the activity pops the back stack.
 */
public interface HandlesBackPress {
    /**
     * Handle a back press.
     *
     * Return true if the back press has been handled, false if the activity should handle it.
     * @return TRUE if the back press was handled
     */
    boolean handleBackPress();
}

package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Returns whether we are currently in after-hours mode.
 * This is NOT the same as whether after hours mode is enabled!
 * This has to do with the current time of day.
 */
public class IsCurrentlyAfterHoursAndDelayResponse {
    /**
     * Depends on the time of day, not only on whether the mode is enabled.
     */
    @JsonProperty("is_currently_after_hours_and_delay_on")
    public boolean isCurrentlyAfterHoursAndDelayOn;
}

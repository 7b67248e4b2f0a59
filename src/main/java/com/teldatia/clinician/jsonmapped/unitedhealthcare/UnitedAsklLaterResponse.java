package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Request to ask later has happened.
 *
 */

public class UnitedAsklLaterResponse {
    /**
     * Tells the client which modal to show next after the ask-later request.
     */
    @JsonProperty("next_modal_action")
    public NextModalActionResponse nextModalAction;
}

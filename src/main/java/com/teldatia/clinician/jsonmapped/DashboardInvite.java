/*
 * Invite entry bound from JSON; the boxed Integer fields stay null when the server omits their
 * keys.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class DashboardInvite {
    public Integer ref;

    @JsonProperty("display_name")
    public String displayName;

    @JsonProperty("custom_message")
    public String customMessage;

    /**
     * Time since the invite was made, in seconds.
     */
    @JsonProperty("invited_seconds_ago")
    public Integer invitedSecondsAgo;

    @JsonProperty("clinic_name")
    public String clinicName;
}

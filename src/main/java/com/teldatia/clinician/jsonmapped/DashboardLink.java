/*
 * Link entry bound from JSON, with the same ref, display name and clinic fields as
 * DashboardInvite.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class DashboardLink {
    public Integer ref;

    @JsonProperty("display_name")
    public String displayName;

    /**
     * Seconds since the link was created; null if the key is absent.
     */
    @JsonProperty("created_seconds_ago")
    public Integer createdSecondsAgo;

    @JsonProperty("clinic_name")
    public String clinicName;
}

/*
 * Link entry bound from JSON with physician and clinic details.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class Link {
    public Integer ref;

    @JsonProperty("physician_name")
    public String physicianName;

    /**
     * physicianId is a String here, while ref and avatarId are nullable Integers.
     */
    @JsonProperty("physician_id")
    public String physicianId;

    @JsonProperty("clinic_name")
    public String clinicName;

    @JsonProperty("avatar_id")
    public Integer avatarId;

    /**
     * Seconds since the link was created.
     */
    @JsonProperty("created_seconds_ago")
    public Integer createdSecondsAgo;

    @JsonProperty("physician_link_code")
    public String physicianLinkCode;
}

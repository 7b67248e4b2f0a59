/*
 * Outgoing invite entry bound from JSON; every field is an object type, so any omitted key stays
 * null.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class InviteToPatient {
    public Integer ref;

    @JsonProperty("patient_name")
    public String patientName;

    @JsonProperty("patient_email")
    public String patientEmail;

    /**
     * Seconds since the invite was made.
     */
    @JsonProperty("invited_seconds_ago")
    public Integer invitedSecondsAgo;

    @JsonProperty("email_sent")
    public Boolean emailSent;

    @JsonProperty("custom_message")
    public String customMessage;
}

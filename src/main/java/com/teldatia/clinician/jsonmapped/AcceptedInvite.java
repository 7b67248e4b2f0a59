/*
 * Holds one accepted invite as Jackson reads it from JSON; snake_case keys are mapped to the Java
 * fields.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class AcceptedInvite {
    public Integer ref;
    /**
     * Filled from the JSON key "patient_id".
     */
    @JsonProperty("patient_id")
    public String physicianId;
    @JsonProperty("patient_reply")
    public String patientReply;
    @JsonProperty("patient_name")
    public String patientName;
    @JsonProperty("patient_email")
    public String patientEmail;
    @JsonProperty("email_sent")
    public Boolean emailSent;
    @JsonProperty("invited_seconds_ago")
    public Integer invitedSecondsAgo;
    @JsonProperty("accepted_seconds_ago")
    public Integer acceptedSecondsAgo;
}

/*
 * Describes an invite the patient turned down: the patient's name, email and reply, the invite and
 * rejection ages in seconds, and whether an email was sent.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RejectedInvite {
    public Integer ref;
    @JsonProperty(value = "patient_name")
    public String patientName;
    @JsonProperty(value = "patient_email")
    public String patientEmail;
    @JsonProperty(value = "patient_reply")
    public String patientReply;
    /**
     * Both ages count seconds back from the response and are null when the server leaves them out.
     */
    @JsonProperty(value = "invited_seconds_ago")
    public Integer invitedSecondsAgo;
    @JsonProperty(value = "rejected_seconds_ago")
    public Integer rejectedSecondsAgo;
    @JsonProperty(value = "email_sent")
    public Boolean emailSent;
}

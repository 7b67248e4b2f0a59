/*
 * Describes a pending referral invite from another physician, with patient name, sender details
 * and invite age.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PhysicianToPhysicianReferralInvite {
    /**
     * This has no annotation, so it binds to the JSON key "ref".
     */
    public int ref;
    @JsonProperty(value = "patient_name")
    public String patientName;
    @JsonProperty(value = "from_physician_name")
    public String fromPhysicianName;
    @JsonProperty(value = "from_physician_email")
    public String fromPhysicianEmail;
    /**
     * An Integer, so it stays null when the key is absent.
     */
    @JsonProperty(value = "invited_seconds_ago")
    public Integer invitedSecondsAgo;
}

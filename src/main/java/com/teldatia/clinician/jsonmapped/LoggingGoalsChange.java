/*
 * Records one change of LoggingGoals, with who made it and how long ago. The primitive fields
 * default to 0 or false when a key is missing, and clinician_is_caller reuses the JSON key as its
 * Java name.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingGoalsChange {
    @JsonProperty("seconds_ago")
    public long secondsAgo;
    @JsonProperty("is_patient")
    public boolean isPatient;
    @JsonProperty("clinician_is_caller")
    public boolean clinician_is_caller;
    @JsonProperty("avatar_id")
    public int avatarId;
    @JsonProperty("clinician_name")
    public String clinicianName;
    @JsonProperty("clinician_ref")
    public int clinicianRef;
    @JsonProperty("goals")
    public LoggingGoals goals;
}

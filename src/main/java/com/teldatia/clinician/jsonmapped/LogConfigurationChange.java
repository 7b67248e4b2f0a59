/*
 * Describes one change to a log section setting. Its primitive fields fall back to false or 0 when
 * a key is absent, and physicianName falls back to null.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LogConfigurationChange {
    public boolean enabled;
    @JsonProperty("seconds_ago")
    public long secondsAgo;
    public boolean explicitly;
    @JsonProperty("is_caller")
    public boolean isCaller;
    @JsonProperty("by_patient")
    public boolean byPatient;
    @JsonProperty("physician_name")
    public String physicianName;
}

/*
 * Holds one log section's on/off state and its list of past changes; the unannotated enabled field
 * binds to the key "enabled".
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LogConfiguration {
    public boolean enabled;
    @JsonProperty("change_history")
    public ArrayList<LogConfigurationChange> changeHistory;
}

/*
 * Holds the logging flags read from the logging_config JSON object, which maps a type id to an
 * inner map whose "enabled" entry holds the flag.
 */
package com.teldatia.clinician.jsonmapped.onboarding;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingConfigResponse {

    @JsonProperty("logging_config")
    public HashMap<String, HashMap<String, Boolean>> loggingCofig;

    /**
     * Returns false when the type or its "enabled" entry is absent. Needs loggingCofig to be set.
     */
    public Boolean isEnabled(String typeId) {
        if (loggingCofig.containsKey(typeId) && loggingCofig.get(typeId).containsKey("enabled")) {
            return loggingCofig.get(typeId).get("enabled");
        }
        return false;
    }

    /**
     * Creates an empty inner map for an unknown type before storing the flag.
     */
    public void setEnabled(String typeId, boolean isEnabled) {

        if (!loggingCofig.containsKey(typeId)) {
            HashMap<String, Boolean> typeConfig = new HashMap<>();
            loggingCofig.put(typeId, typeConfig);
        }

        loggingCofig.get(typeId).put("enabled", isEnabled);
    }
}

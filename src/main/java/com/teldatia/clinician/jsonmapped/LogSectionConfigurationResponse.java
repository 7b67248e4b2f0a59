/*
 * Maps each log section name under log_section_configuration to a bare Boolean flag, without a
 * change history.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class LogSectionConfigurationResponse {
    @JsonProperty("log_section_configuration")
    public HashMap<String, Boolean> configuration;
}

/*
 * Bundles a map of LogConfiguration entries keyed by the property names under
 * log_section_configuration, with lists of custom feeling and custom question definitions.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class LogConfigurationResponse {
    @JsonProperty("log_section_configuration")
    public HashMap<String, LogConfiguration> logConfiguration;
    @JsonProperty("custom_feeling_definitions")
    public ArrayList<CustomFeelingDefinition> customFeelingDefinitions;
    @JsonProperty("custom_questions")
    public ArrayList<CustomQuestionDefinition> customQuestionDefinitions;
}

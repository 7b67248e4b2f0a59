/*
 * Reads log_question_defaults as a list of untyped maps, so each value arrives as whatever object
 * Jackson builds for its JSON type.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class LogQuestionConfigurationDefaultsResponse {
    @JsonProperty("log_question_defaults")
    public ArrayList<HashMap<String, Object>> configurations;
}

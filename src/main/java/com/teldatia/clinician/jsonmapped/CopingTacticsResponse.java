/*
 * Wraps one CopingTacticData read from the JSON key coping_tactic_data.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticsResponse {
    @JsonProperty("coping_tactic_data")
    public CopingTacticData copingTacticData;
}

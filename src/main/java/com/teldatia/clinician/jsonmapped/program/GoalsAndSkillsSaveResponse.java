/*
 * Jackson maps the JSON key start_date onto one string field.
 */
package com.teldatia.clinician.jsonmapped.program;

import org.codehaus.jackson.annotate.JsonProperty;

public class GoalsAndSkillsSaveResponse {
    @JsonProperty("start_date")
    public String startDate;
}

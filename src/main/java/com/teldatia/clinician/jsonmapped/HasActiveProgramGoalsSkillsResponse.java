/*
 * Active-program flag plus the start date, kept as the raw string from start_date.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class HasActiveProgramGoalsSkillsResponse {
    @JsonProperty("has_active_program")
    public boolean hasActiveProgram;

    @JsonProperty("start_date")
    public String programStartDate;
}

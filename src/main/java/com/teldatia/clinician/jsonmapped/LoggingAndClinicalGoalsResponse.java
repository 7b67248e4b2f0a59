/*
 * Combines a list of clinical goals with one LoggingGoals object from a single JSON reply.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingAndClinicalGoalsResponse {
    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
    @JsonProperty("logging_goals")
    public LoggingGoals loggingGoals;
}

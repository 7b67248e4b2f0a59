/*
 * Holds coping tactic data together with a list of clinical goals.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticAndGoalDataResponse {

    @JsonProperty("coping_tactic_data")
    public CopingTacticData copingTacticData;

    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
}

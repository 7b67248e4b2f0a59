/*
 * Holds four clinical goal lists: current goals, past goals, goals assigned by others, and goals
 * assigned by the patient.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClinicalGoalsResponse {

    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;

    @JsonProperty("past_clinical_goals")
    public ArrayList<ClinicalGoal> pastGoals;

    @JsonProperty("clinical_goals_assigned_by_others")
    public ArrayList<ClinicalGoal> assignedByOthersGoals;

    @JsonProperty("clinical_goals_assigned_by_patient")
    public ArrayList<ClinicalGoal> assignedByPatientGoals;

}

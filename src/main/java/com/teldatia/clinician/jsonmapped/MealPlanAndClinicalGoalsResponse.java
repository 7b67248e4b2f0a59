package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Meal plan and clinical goals returned together.
 */
public class MealPlanAndClinicalGoalsResponse {
    @JsonProperty("meal_plan")
    public MealPlan mealPlan;

    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
}

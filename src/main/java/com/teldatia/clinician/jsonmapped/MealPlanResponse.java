/*
 * Pairs a MealPlan with the exchange definitions sent alongside it in the same JSON reply.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MealPlanResponse {
    @JsonProperty("meal_plan")
    public MealPlan mealPlan;
    @JsonProperty("exchange_definitions")
    public ArrayList<ExchangeDefinition> exchangeDefinitions;
}

/*
 * Maps one meal entry from JSON: the meal's name and the list of exchange targets set for that
 * meal.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ModelMealExchangeTargets {

    @JsonProperty("meal_name")
    public String mealName;

    @JsonProperty("exchange_targets")
    public ArrayList<ModelExchange> exchangeTargets;

}

/*
 * Maps a JSON summary of exchanges consumed for a meal index, with optional meal-by-meal targets.
 * Each consumed entry holds its value and daily bounds as primitives. The meal bounds are boxed
 * Float, so they stay null when the reply leaves them out.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ModelMealExchangesConsumed {

    public static class ModelExchangeTargetAndConsumed {
        @JsonProperty("value")
        public float valueConsumed;

        @JsonProperty("meal_min")
        public Float mealMin;

        @JsonProperty("meal_max")
        public Float mealMax;

        @JsonProperty("daily_min")
        public float dailyMin;

        @JsonProperty("daily_max")
        public float dailyMax;

        public String name;

        @JsonProperty("is_fluid_exchange")
        public boolean isFluidExchange;
    }

    public static class ModelExchangeMealByMealTargets {
        public String name;

        @JsonProperty("is_fluid_exchange")
        public boolean isFluidExchange;

        /**
         * Nested lists of boxed Float, so any inner value may be null.
         */
        @JsonProperty("targets")
        public ArrayList<ArrayList<Float>> mealByMealMinMaxTargets;
    }

    @JsonProperty("has_meal_by_meal")
    public boolean hasMealByMeal;

    @JsonProperty("all_meal_by_meal_targets")
    public ArrayList<ModelExchangeMealByMealTargets> allMealByMealTargets;

    @JsonProperty("exchanges")
    public ArrayList<ModelExchangeTargetAndConsumed> exchangesConsumed;

    @JsonProperty("meal_idx")
    public int mealIdx;
}

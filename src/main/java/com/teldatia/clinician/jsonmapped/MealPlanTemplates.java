/*
 * Holds six numbered lists of MealPlan.Meal templates, one for each JSON key from templates_meal_0
 * to templates_meal_5.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MealPlanTemplates {
    @JsonProperty("templates_meal_0")
    public ArrayList<MealPlan.Meal> templatesMeal0;
    @JsonProperty("templates_meal_1")
    public ArrayList<MealPlan.Meal> templatesMeal1;
    @JsonProperty("templates_meal_2")
    public ArrayList<MealPlan.Meal> templatesMeal2;
    @JsonProperty("templates_meal_3")
    public ArrayList<MealPlan.Meal> templatesMeal3;
    @JsonProperty("templates_meal_4")
    public ArrayList<MealPlan.Meal> templatesMeal4;
    @JsonProperty("templates_meal_5")
    public ArrayList<MealPlan.Meal> templatesMeal5;

    /**
     * Jackson calls this no-arg constructor before it sets any fields, so a list whose key is
     * absent stays empty instead of null.
     */
    public MealPlanTemplates() {
        templatesMeal0 = new ArrayList<>();
        templatesMeal1 = new ArrayList<>();
        templatesMeal2 = new ArrayList<>();
        templatesMeal3 = new ArrayList<>();
        templatesMeal4 = new ArrayList<>();
        templatesMeal5 = new ArrayList<>();
    }
}

/*
 * Holds a week of meals read from JSON. Each day can arrive under an English name, a German name
 * or a third set of lowercase day names, and each of these keys has its own field. Every day field
 * is a list of nested Meal entries. Only fields whose key appears in the reply are filled; the
 * rest stay null. A set of shared meal templates sits beside the days.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MealPlan {
    /**
     * One meal slot: its name, a plan type string and a list of food strings.
     */
    public static class Meal {
        @JsonProperty("meal_name")
        public String mealName;
        @JsonProperty("plan_type")
        public String planType;
        public ArrayList<String> foods;
    }

    /**
     * Created eagerly with six empty template lists, so templates is non-null even when the reply
     * has no templates key.
     */
    public MealPlanTemplates templates = new MealPlanTemplates();;
    @JsonProperty("Monday")
    public ArrayList<Meal> monday;
    @JsonProperty("Tuesday")
    public ArrayList<Meal> tuesday;
    @JsonProperty("Wednesday")
    public ArrayList<Meal> wednesday;
    @JsonProperty("Thursday")
    public ArrayList<Meal> thursday;
    @JsonProperty("Friday")
    public ArrayList<Meal> friday;
    @JsonProperty("Saturday")
    public ArrayList<Meal> saturday;
    @JsonProperty("Sunday")
    public ArrayList<Meal> sunday;


    @JsonProperty("Montag")  // German
    public ArrayList<Meal> monday_de;
    @JsonProperty("Dienstag")  // German
    public ArrayList<Meal> tuesday_de;
    @JsonProperty("Mittwoch")  // German
    public ArrayList<Meal> wednesday_de;
    @JsonProperty("Donnerstag")  // German
    public ArrayList<Meal> thursday_de;
    @JsonProperty("Freitag")  // German
    public ArrayList<Meal> friday_de;
    @JsonProperty("Samstag")  // German
    public ArrayList<Meal> saturday_de;
    @JsonProperty("Sonntag")  // German
    public ArrayList<Meal> sunday_de;


    @JsonProperty("mandag")  // Norwegian
    public ArrayList<Meal> monday_da;
    @JsonProperty("tirsdag")  // Norwegian
    public ArrayList<Meal> tuesday_da;
    @JsonProperty("onsdag")  // Norwegian
    public ArrayList<Meal> wednesday_da;
    @JsonProperty("torsdag")  // Norwegian
    public ArrayList<Meal> thursday_da;
    @JsonProperty("fredag")  // Norwegian
    public ArrayList<Meal> friday_da;
    /**
     * The key uses a Java Unicode escape for its non-ASCII letter, as does the Sunday key below.
     */
    @JsonProperty("l\u00f8rdag")  // Norwegian
    public ArrayList<Meal> saturday_da;
    @JsonProperty("s\u00f8ndag")  // Norwegian
    public ArrayList<Meal> sunday_da;
}

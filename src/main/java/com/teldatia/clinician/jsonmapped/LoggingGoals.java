/*
 * Holds four meal and snack counts, split into weekday and weekend values; the boxed Integers stay
 * null rather than 0 when a key is absent.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingGoals {
    @JsonProperty("weekday_main_meals")
    public Integer weekdayMainMeals;
    @JsonProperty("weekday_snacks")
    public Integer weekdaySnacks;
    @JsonProperty("weekend_main_meals")
    public Integer weekendMainMeals;
    @JsonProperty("weekend_snacks")
    public Integer weekendSnacks;
}

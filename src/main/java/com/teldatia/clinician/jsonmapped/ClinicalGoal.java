/*
 * Holds one clinical goal with its reminder time and list of dates.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClinicalGoal {
    public String name;
    public String ref;
    public String description;
    @JsonProperty("reminders_time")
    public String remindersTime;
    public ArrayList<String> dates;
    /**
     * Defaults to false when the JSON has no "achieved" key.
     */
    public boolean achieved = false;
}

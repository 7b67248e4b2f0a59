/*
 * Holds the after-hours settings read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AfterHoursConfig {
    /**
     * Primitive booleans read as false when their key is absent.
     */
    @JsonProperty("do_not_disturb_enabled")
    public boolean doNotDisturbEnabled;

    /**
     * A Boolean object, so an absent key leaves it null rather than false.
     */
    @JsonProperty("do_not_disturb_individual_weekdays")
    public Boolean doNotDisturbIndividualWeekdays;

    @JsonProperty("out_of_office")
    public boolean outOfOffice;

    @JsonProperty("disturb_okay_times")
    public ArrayList<HourRange> disturbOkayTimes;

    @JsonProperty("delay_messages_prompt")
    public boolean delayMessagesPrompt;
}

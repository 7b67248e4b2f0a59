/*
 * Holds a check-in setup read from JSON by Jackson: the morning and evening question lists, the
 * ids of the questions turned off in each check-in, and the hour bounds of each check-in window.
 */
package com.teldatia.clinician.jsonmapped.logs;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class RPCheckInConfig {

    @JsonProperty("morning_questions")
    public ArrayList<Question> morningQuestions;

    @JsonProperty("evening_questions")
    public ArrayList<Question> eveningQuestions;

    @JsonProperty("morning_checkin_disabled_question_ids")
    public ArrayList<String> morningCheckInDisabledQuestionIds;

    @JsonProperty("evening_checkin_disabled_question_ids")
    public ArrayList<String> eveningCheckInDisabledQuestionIds;

    /**
     * The four window hours are boxed Integer, so a key missing from the JSON leaves the field
     * null rather than 0.
     */
    @JsonProperty("morning_checkin_time_window_start_hour")
    public Integer morningCheckinTimeWindowStartHour;

    @JsonProperty("morning_checkin_time_window_end_hour")
    public Integer morningCheckInTimeWindowEndHour;

    @JsonProperty("evening_checkin_time_window_start_hour")
    public Integer eveningCheckinTimeWindowStartHour;

    @JsonProperty("evening_checkin_time_window_end_hour")
    public Integer eveningCheckinTimeWindowEndHour;

    public static class Question {
        public String id;
        public String text;
    }

}

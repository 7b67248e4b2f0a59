/*
 * Pairs the current LoggingGoals with their change history, which uses the same LoggingGoalsChange
 * type as LoggingGoalsHistoryResponse.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingGoalsResponse {
    @JsonProperty("logging_goals")
    public LoggingGoals loggingGoals;

    @JsonProperty("logging_goals_change_history")
    public ArrayList<LoggingGoalsChange> loggingGoalsChangeHistory;
}

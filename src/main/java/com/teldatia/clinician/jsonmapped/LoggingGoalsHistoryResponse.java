/*
 * Wraps only the change_history list of LoggingGoalsChange entries, without the current goals.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingGoalsHistoryResponse {
    @JsonProperty("change_history")
    public ArrayList<LoggingGoalsChange> loggingGoalsChangeHistory;
}

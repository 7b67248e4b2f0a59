package com.teldatia.surveyandroid.condition;

import java.util.Map;

/**
 * Decides the survey's "custom" show_if conditions, which the survey cannot work out by itself.
 */
public interface CustomConditionHandler {

    /**
     * @param conditionName the condition's "name" in the survey JSON
     * @param answers       the answers given so far, by question id
     */
    boolean isConditionMet(String conditionName, Map<String, String> answers);
}

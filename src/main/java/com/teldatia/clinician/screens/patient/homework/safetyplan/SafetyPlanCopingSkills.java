/*
 * Holds three free-text coping strategies mapped from strategy_1 to strategy_3. hasData is true
 * when any of them is non-null and non-empty.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanCopingSkills
{
    @JsonProperty("strategy_1")
    public String strategy1;

    @JsonProperty("strategy_2")
    public String strategy2;

    @JsonProperty("strategy_3")
    public String strategy3;

    public boolean hasData()
    {
        return !TextUtils.isEmpty(strategy1) || !TextUtils.isEmpty(strategy2) || !TextUtils.isEmpty(strategy3);
    }
}

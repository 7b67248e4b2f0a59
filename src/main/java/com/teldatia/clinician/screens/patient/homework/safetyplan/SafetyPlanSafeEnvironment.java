/*
 * Two free-text plan entries, mapped from JSON keys plan_1 and plan_2.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A class to represent "Making my environment safe"
 *
 */

public class SafetyPlanSafeEnvironment {
  @JsonProperty("plan_1")
  public String plan1;

  @JsonProperty("plan_2")
  public String plan2;

  /**
   * Null and "" count as empty, but a lone space counts as data.
   */
  public boolean hasData() {
    return !TextUtils.isEmpty(plan1) || !TextUtils.isEmpty(plan2);
  }
}

package com.teldatia.clinician.screens.patient.homework.safetyplan;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A class to help represent a SafetyPlanModel from the web. It is simply a "safety_plan" node
 * with the SafetyPlanModel.
 *
 */

public class SafetyPlanWrapper {
  /**
   * The server nests the plan under "safety_plan", so responses are read through this wrapper.
   */
  @JsonProperty("safety_plan")
  public SafetyPlanModel safetyPlan;
}

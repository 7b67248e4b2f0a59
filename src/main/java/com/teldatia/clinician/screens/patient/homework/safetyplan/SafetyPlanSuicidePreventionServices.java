/*
 * Pairs a phone contact and a text contact, mapped from JSON keys phone_service and text_service.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A class to represent "Suicide prevention services"
 *
 */

public class SafetyPlanSuicidePreventionServices {
  @JsonProperty("phone_service")
  public SafetyPlanContact phoneService;

  @JsonProperty("text_service")
  public SafetyPlanContact textService;


  /**
   * Null contacts are skipped, so the result is true only when at least one non-null contact
   * reports true from its own hasData.
   */
  public boolean hasData() {
    if (phoneService != null && phoneService.hasData()) {
      return true;
    }

    if (textService != null && textService.hasData()) {
      return true;
    }

    return false;
  }
}

/*
 * Three free-text warning signs, mapped from JSON keys warning_sign_1 to warning_sign_3.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A class to represent "Warning Signs"
 *
 */

public class SafetyPlanWarningSigns {
  @JsonProperty("warning_sign_1")
  public String waringSign1;

  @JsonProperty("warning_sign_2")
  public String waringSign2;

  @JsonProperty("warning_sign_3")
  public String waringSign3;

  /**
   * True if any one of the three is non-empty; TextUtils.isEmpty treats null as empty, so an unset
   * field never counts.
   */
  public boolean hasData() {
    return !TextUtils.isEmpty(waringSign1) || !TextUtils.isEmpty(waringSign2) || !TextUtils.isEmpty(waringSign3);
  }
}

/*
 * Holds per-patient indicators, an account-verified flag that stays false when absent, and a
 * nullable display flag.
 */
package com.teldatia.clinician.jsonmapped.linking;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientIndicators {
    @JsonProperty("patient_indicators")
    public ArrayList<Indicator> indicators;
    @JsonProperty("is_account_verified")
    public boolean isAccoutnVerified;
    public Boolean display;
}

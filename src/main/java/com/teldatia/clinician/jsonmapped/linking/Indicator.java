/*
 * Pairs a patient id with that patient's list of indicator strings from JSON.
 */
package com.teldatia.clinician.jsonmapped.linking;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class Indicator {
    @JsonProperty("patient_id")
    public Integer patientId;
    public ArrayList<String> indicators;
}

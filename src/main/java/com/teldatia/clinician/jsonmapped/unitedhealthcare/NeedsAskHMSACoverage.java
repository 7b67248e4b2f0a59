/*
 * Patient id and message bound from JSON. Unlike the nested EDRS type in NextModalActionResponse,
 * this class does not implement Parcelable.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

public class NeedsAskHMSACoverage {
    @JsonProperty("patient_id") public int patientId;
    public String message;
}

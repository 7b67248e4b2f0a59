/*
 * Holds one patient's numeric id and display name, read from the JSON keys patient_id and
 * patient_name.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NeedsIgvMembershipStatus {
    @JsonProperty("patient_id")
    public int patientId;

    @JsonProperty("patient_name")
    public String patientName;
}

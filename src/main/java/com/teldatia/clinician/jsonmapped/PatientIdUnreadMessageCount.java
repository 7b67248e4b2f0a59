/*
 * Pairs a patient id with an unread message count. Both are boxed and may be null when absent from
 * the JSON.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientIdUnreadMessageCount {
    @JsonProperty("patient_id")
    public Integer patientId;

    public Integer count;
}

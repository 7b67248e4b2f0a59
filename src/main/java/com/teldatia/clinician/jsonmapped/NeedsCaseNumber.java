/*
 * Maps a JSON reply saying whether a patient EMR id is needed, along with the patient's id and
 * name and a message.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NeedsCaseNumber {

    @JsonProperty("needs_patient_emr_id")
    public boolean needsPatientEmrId;

    @JsonProperty("patient_id")
    public int patientId;

    @JsonProperty("patient_name")
    public String patientName;

    public String message;

}

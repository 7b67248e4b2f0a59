/*
 * One meal supplement record for a patient as bound by Jackson. Boxed types let absent keys stay
 * null rather than becoming zero or false.
 */
package com.teldatia.clinician.jsonmapped.supplements;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientMealSupplement {
    public Integer id;
    @JsonProperty("patient_id") public Integer patientId;
    /**
     * The field name differs from its JSON key "clinician_surname"; the annotation, not the name,
     * decides what gets bound here.
     */
    @JsonProperty("clinician_surname") public String clinicalSurname;
    @JsonProperty("local_date") public String localDate;
    @JsonProperty("supplement_at_local_time") public String supplementAtLocalTime;
    @JsonProperty("entered_by_physician_id") public Integer enteredByPhysicianId;
    @JsonProperty("lodged_at") public String lodgedAt;
    /**
     * Completed and percentage are kept as raw strings and are not parsed to a boolean or a number
     * in this class.
     */
    @JsonProperty("completed") public String completed;
    @JsonProperty("meal_index") public Integer mealIndex;
    @JsonProperty("percentage") public String percentage;
    @JsonProperty("edit_of_patient_meal_supplement_id") public Integer editOfPatientMealSupplementId;
    @JsonProperty("is_edited_log") public Boolean isEditedLog;
}

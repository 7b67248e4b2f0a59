/*
 * Wrapper that Jackson fills with the list under "patient_meal_supplements"; the list stays null
 * when that key is absent.
 */
package com.teldatia.clinician.jsonmapped.supplements;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SupplementTrackingData {
    @JsonProperty("patient_meal_supplements") public ArrayList<PatientMealSupplement> patientMealSupplements;
}

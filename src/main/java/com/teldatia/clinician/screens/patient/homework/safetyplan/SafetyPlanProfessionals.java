package com.teldatia.clinician.screens.patient.homework.safetyplan;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Holds two clinician contacts and an emergency care contact. hasData is true when any of them is
 * non-null and has data, so missing contacts count as empty.
 */
public class SafetyPlanProfessionals
{
    @JsonProperty("clinician_1")
    public SafetyPlanContact clinician1;

    @JsonProperty("clinician_2")
    public SafetyPlanContact clinician2;

    @JsonProperty("emergency_care_service")
    public SafetyPlanContact emergencyCareService;

    public boolean hasData()
    {
        return (clinician1 != null && clinician1.hasData()) || (clinician2 != null && clinician2.hasData()) || (emergencyCareService != null && emergencyCareService.hasData());
    }
}

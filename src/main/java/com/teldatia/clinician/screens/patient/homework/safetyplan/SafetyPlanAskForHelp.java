/*
 * Holds up to three help contacts mapped from contact_1 to contact_3. hasData is true when any
 * contact is non-null and has data, so missing contacts count as empty.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanAskForHelp
{
    @JsonProperty("contact_1")
    public SafetyPlanContact contact1;

    @JsonProperty("contact_2")
    public SafetyPlanContact contact2;

    @JsonProperty("contact_3")
    public SafetyPlanContact contact3;

    public boolean hasData()
    {
        return (contact1 != null && contact1.hasData()) || (contact2 != null && contact2.hasData()) || (contact3 != null && contact3.hasData());
    }
}

/*
 * Holds two distraction contacts and two place-or-setting strings. hasData is true when either
 * contact is present with data, or either place is non-empty.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanDistractions
{
    @JsonProperty("contact_1")
    public SafetyPlanContact contact1;

    @JsonProperty("place_or_setting_1")
    public String placeOrSetting1;

    @JsonProperty("contact_2")
    public SafetyPlanContact contact2;

    @JsonProperty("place_or_setting_2")
    public String placeOrSetting2;

    public boolean hasData()
    {
        return (contact1 != null && contact1.hasData()) || (contact2 != null && contact2.hasData()) || !TextUtils.isEmpty(placeOrSetting1) || !TextUtils.isEmpty(placeOrSetting2);
    }
}

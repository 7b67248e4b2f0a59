/*
 * One safety plan contact with a name, an address and two phone numbers. hasData is true when any
 * of those four strings is neither null nor empty.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanContact
{
    public String name;
    public String address;

    @JsonProperty("phone_number")
    public String phoneNumber;

    @JsonProperty("secondary_phone_number")
    public String secondaryPhoneNumber;

    public boolean hasData()
    {
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(secondaryPhoneNumber) || !TextUtils.isEmpty(address);
    }
}

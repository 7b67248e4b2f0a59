/*
 * Holds lists of checkbox states for each preference group, mapped from JSON arrays of booleans.
 * Only telemedicineOrLocal is read by code here, through isATelemedicineCheckboxChecked.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ReferralsLeadPreferences {

    public ArrayList<Boolean> conditions;

    @JsonProperty("treatment_settings")
    public ArrayList<Boolean> treatmentSettings;

    @JsonProperty("payments_accepted")
    public ArrayList<Boolean> paymentsAccepted;

    @JsonProperty("age_ranges")
    public ArrayList<Boolean> ageRanges;

    @JsonProperty("telemedicine_or_local")
    public ArrayList<Boolean> telemedicineOrLocal;

    /**
     * Returns true if the entry at index 2 or index 3 is true. The size checks stop it from
     * reading past the end of the list. For example, [false, false, true] gives true, [false,
     * false, false, true] gives true, and a list of two entries gives false.
     */
    public boolean isATelemedicineCheckboxChecked(){
        if(telemedicineOrLocal == null) return false;
        if(telemedicineOrLocal.size() < 3) return false;
        if(telemedicineOrLocal.get(2)) return true;
        if(telemedicineOrLocal.size() < 4) return false;
        if(telemedicineOrLocal.get(3)) return true;
        return false;
    }
}

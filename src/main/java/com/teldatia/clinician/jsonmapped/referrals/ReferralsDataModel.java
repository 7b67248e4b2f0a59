/*
 * Gathers the referral settings into one object. Only isSetup has a renamed key, "setup_complete";
 * the other fields bind by their camelCase names.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ReferralsDataModel {

    public Boolean active;

    @JsonProperty("setup_complete")
    public Boolean isSetup;

    public Boolean showTelemedicine;

    public ArrayList<String> telemedicineStates;

    public ReferralsPublicProfile publicProfile;
    public ReferralsAdmissionsContact admissionsContact;
    public ReferralsLeadPreferences leadPreferences;
}

/*
 * Maps a public-profile response: a telemedicine flag, a list of state strings and the nested
 * profile under "public_profile".
 */
package com.teldatia.clinician.jsonmapped.referrals;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class PublicProfileWrapper {

    @JsonProperty("show_telemedicine")
    public Boolean showTelemedicine;

    @JsonProperty("telemedicine_states")
    public ArrayList<String> telemedicineStates;

    @JsonProperty("public_profile")
    public ReferralsPublicProfile publicProfile;
}

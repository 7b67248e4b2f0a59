/*
 * Holds the public profile from JSON: a website, clinic locations, and a logo url and description
 * taken from renamed keys.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ReferralsPublicProfile {

    public String website;

    public ArrayList<ClinicLocation> locations;

    @JsonProperty("logo_url")
    public String logoUrl;

    @JsonProperty("description")
    public String clinicDescription;

}

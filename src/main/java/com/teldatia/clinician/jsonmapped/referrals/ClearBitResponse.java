/*
 * Maps a response with a ClinicLocation and a nested company_data object. That object carries a
 * description, renamed clinicDescription here, and a logo url.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ClearBitResponse {

    public class CompanyData {

        @JsonProperty("description")
        public String clinicDescription;

        @JsonProperty("logo_url")
        public String logoUrl;
    }

    public ClinicLocation location;

    @JsonProperty("company_data")
    public CompanyData companyData;

}

/*
 * Wraps the admissions contact object found under the "admissions_contact" key of a response.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class AdmissionsContactWrapper {

    @JsonProperty("admissions_contact")
    public ReferralsAdmissionsContact admissionsContact;
}

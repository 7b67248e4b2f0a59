/*
 * Wraps the lead preferences object found under the "lead_preferences" key of a response.
 */
package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class LeadPreferencesWrapper {

    @JsonProperty("lead_preferences")
    public ReferralsLeadPreferences leadPreferences;

}

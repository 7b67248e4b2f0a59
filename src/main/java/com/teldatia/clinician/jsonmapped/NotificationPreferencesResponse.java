/*
 * Carries a map from preference names to Boolean flags, the clinic name, and a list of OtherLink
 * entries, all read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class NotificationPreferencesResponse {
    public HashMap<String, Boolean> prefs;

    @JsonProperty("clinic_name")
    public String clinicName;

    @JsonProperty("other_links")
    public ArrayList<OtherLink> otherLinks;
}

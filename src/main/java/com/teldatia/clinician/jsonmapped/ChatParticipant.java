/*
 * Holds a chat participant's name and company name.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChatParticipant {
    public String name;
    @JsonProperty("company_name")
    public String companyName;
}

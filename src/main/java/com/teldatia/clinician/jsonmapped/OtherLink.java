/*
 * Describes one other link: physician name, clinic name, profession and a nullable avatar id, read
 * from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class OtherLink {
    @JsonProperty("physician_name")
    public String physicianName;

    @JsonProperty("clinic_name")
    public String clinicName;

    @JsonProperty("profession")
    public String profession;

    @JsonProperty("avatar_id")
    public Integer avatarId;
}

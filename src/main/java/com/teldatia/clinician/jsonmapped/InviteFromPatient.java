/*
 * Incoming invite entry bound from JSON, with the inviting patient's details, tenant fields and
 * free-link fields.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class InviteFromPatient {
    public Integer ref;

    @JsonProperty("patient_name")
    public String patientName;

    @JsonProperty("patient_email")
    public String patientEmail;

    @JsonProperty("patient_id")
    public Integer patientId;

    @JsonProperty("custom_message")
    public String customMessage;

    @JsonProperty("invited_seconds_ago")
    public Integer invitedSecondsAgo;

    /**
     * Tenant id and sub id are both kept as strings.
     */
    @JsonProperty("best_tenant_id")
    public String bestTenantId;

    @JsonProperty("best_tenant_sub_id")
    public String bestTenantSubId;

    /**
     * Primitive boolean, so a missing is_free_link reads as false; freeLinkSponsor below is a
     * separate nullable string.
     */
    @JsonProperty("is_free_link")
    public boolean isFreeLink;

    @JsonProperty("free_link_sponsor")
    public String freeLinkSponsor;
}

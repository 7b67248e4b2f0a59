/*
 * Jackson target for a reset-member-state reply, carrying refreshed member list details and the
 * free-link definitions read from "free_link_patient_ids".
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnitedResetMemberStateResponse {

    @JsonProperty("member_list_details")
    public MemberListDetailsResponse memberListDetails;

    @JsonProperty("free_link_patient_ids")
    public ArrayList<FreeLinkDef> freeLinkDefs;


}

/*
 * Wraps the member_list_details object of a JSON reply as a MemberListDetailsResponse.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;

import org.codehaus.jackson.annotate.JsonProperty;

public class NPISaveResult {

    @JsonProperty("member_list_details")
    public MemberListDetailsResponse memberListDetails;

}

/*
 * Jackson target for the reply to setting a tentative member state, pairing the next modal action
 * for the UI with refreshed member list details.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnitedSetTentativeMemberStateResult {

    /*
      What the UI should be displaying next.
     */
    @JsonProperty("next_modal_action")
    public NextModalActionResponse nextModalAction;


    @JsonProperty("member_list_details")
    public MemberListDetailsResponse memberListDetails;


}

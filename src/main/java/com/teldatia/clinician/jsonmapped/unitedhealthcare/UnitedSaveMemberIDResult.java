/*
 * Jackson target for the reply to saving a member id: the next modal action for the UI plus
 * updated member list details.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnitedSaveMemberIDResult {

    /*
      What the UI should be displaying next.
     */
    @JsonProperty("next_modal_action")
    public NextModalActionResponse nextModalAction;

    @JsonProperty("member_list_details")
    public MemberListDetailsResponse memberListDetails;


}

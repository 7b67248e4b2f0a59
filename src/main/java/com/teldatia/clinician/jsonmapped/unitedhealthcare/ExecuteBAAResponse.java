/*
 * Response carrying refreshed member list details together with a message title and a message
 * text.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

public class ExecuteBAAResponse {
    @JsonProperty("member_list_details") public MemberListDetailsResponse memberListDetails;
    @JsonProperty("message_title") public String messageTitle;
    @JsonProperty("message_text") public String messageText;
}

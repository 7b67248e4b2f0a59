/*
 * Holds the server's lists of per-patient flags for unread team messages, case numbers, HMSA
 * coverage and IGV membership status, each bound from its own snake_case JSON key.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.jsonmapped.unitedhealthcare.NeedsAskHMSACoverage;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientIdsWithUnreadMessagesResponse {
    @JsonProperty(value = "unread_team_message_counts")
    public ArrayList<PatientIdUnreadMessageCount> unreadTeamMessageCounts;
    @JsonProperty(value = "needs_case_number")
    public ArrayList<NeedsCaseNumber> needsCaseNumbers;
    @JsonProperty(value = "needs_ask_hmsa_coverage")
    public ArrayList<NeedsAskHMSACoverage> needsAskHMSACoverages;
    @JsonProperty(value = "needs_igv_membership_status")
    public ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatus;
}

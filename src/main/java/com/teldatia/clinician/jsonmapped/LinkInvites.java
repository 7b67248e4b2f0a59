/*
 * Holds four invite lists from one JSON object, split by direction and outcome: invites received
 * that await a reply, invites sent that are still open, and sent invites reported as accepted or
 * rejected.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LinkInvites {
    @JsonProperty("invites_to_accept_or_reject")
    public ArrayList<InviteFromPatient> invitesToAcceptOrReject;

    @JsonProperty("outstanding_patient_invites")
    public ArrayList<InviteToPatient> outstandingPatientInvites;

    @JsonProperty("patient_invites_inform_accepted")
    public ArrayList<AcceptedInvite> patientInvitesInformAccepted;

    @JsonProperty("patient_invites_inform_rejected")
    public ArrayList<RejectedInvite> patientInvitesInformRejected;

}

/*
 * Lists the chat participants and whether the patient may write team messages, which is false when
 * absent.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class TeamMessagesMetaDataResponse {
    public ArrayList<ChatParticipant> participants;
    @JsonProperty("can_patient_write_team_messages") public boolean canPatientWriteTeamMessages;
}

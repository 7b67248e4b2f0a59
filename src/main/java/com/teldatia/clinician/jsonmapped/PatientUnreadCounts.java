/*
 * Holds one patient's unread counts, with team messages and direct messages counted separately.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientUnreadCounts {
    @JsonProperty(value = "patient_id")
    public long patientId;
    @JsonProperty(value = "team_message_unread_count")
    public int teamMessageUnreadCount;
    @JsonProperty(value = "direct_message_unread_count")
    public int directMessageUnreadCount;
}

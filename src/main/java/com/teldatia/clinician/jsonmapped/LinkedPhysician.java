/*
 * Describes one linked physician as read from JSON, with message counters and the message list.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LinkedPhysician {
    @JsonProperty("physician_id")
    public Integer physicianId;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("avatar_id")
    public Integer avatarId;

    /**
     * Boxed Integer and Boolean fields stay null when a key is absent, so callers can tell a
     * missing value from zero or false.
     */
    @JsonProperty("unread_count")
    public Integer unreadCount;
    @JsonProperty("can_patient_send_messages")
    public Boolean canPatientSendMessages;
    @JsonProperty("last_message_seconds_ago")
    public Integer lastMessageSecondsAgo;

    public ArrayList<TxtMessage> messages;
}

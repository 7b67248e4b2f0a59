/*
 * Carries messaging counts from a JSON reply for direct and team messages: totals, unread counts,
 * the team participant count and how many seconds ago the latest message of each kind arrived.
 * Each field binds only to the exact @JsonProperty key written above it.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class MessagingHeaders {
    @JsonProperty("direct_message_count")
    public int directMessageCount;

    @JsonProperty("direct_messaage_latest_seconds_ago")
    public long directMessageLatestSecondsAgo;

    @JsonProperty("team_message_count")
    public int teamMessageCount;

    @JsonProperty("team_message_participant_count")
    public int teamMessageParticipantCount;

    @JsonProperty("team_message_latest_seconds_ago")
    public long teamMessageLatestSecondsAgo;

    @JsonProperty("team_message_unread_count")
    public int teamMessageUnreadCount;

    @JsonProperty("direct_message_unread_count")
    public int directMessageUnreadCount;
}

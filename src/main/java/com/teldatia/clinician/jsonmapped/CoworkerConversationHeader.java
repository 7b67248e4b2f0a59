package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

//Some information about a conversation between 2 or more physicians.
public class CoworkerConversationHeader {
    /**
     * Relative age in seconds, as a long; no absolute timestamp is carried.
     */
    @JsonProperty("last_message_seconds_ago")
    public long lastMessageSecondsAgo;

    @JsonProperty("message_count")
    public int messageCount;

    /**
     * Stored separately from messageCount, so nothing here ties the two together.
     */
    @JsonProperty("unread_message_count")
    public int unreadMessageCount;

    //An arbitrary key used for hash maps.
    public String key;

    //Coworkers in this conversation. The caller may or may not be present as one of these.
    @JsonProperty("physicians")
    public ArrayList<Coworker> coworkers;

    //Comma-separated list of physician IDs, as string
    @JsonProperty("physicians_ids_set")
    public String physiciansIdsSet;
}

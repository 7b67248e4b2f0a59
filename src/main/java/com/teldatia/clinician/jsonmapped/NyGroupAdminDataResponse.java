/*
 * Gathers a group's members, its flagged messages and its topic tags from one JSON response,
 * reusing NyGroupMember, NyGroupMessage and NyTopicTag.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupAdminDataResponse {
    public ArrayList<NyGroupMember> members;

    @JsonProperty("flagged_messages")
    public ArrayList<NyGroupMessage> flaggedMessages;

    @JsonProperty("topic_tags")
    public ArrayList<NyTopicTag> topicTags;
}

/*
 * Holds a list of NyGroupModel groups together with the available NyTopicTag entries, read from
 * JSON.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyAllGroupsResponse {
    public ArrayList<NyGroupModel> groups;

    @JsonProperty("topic_tags")
    public ArrayList<NyTopicTag> topicTags;
}

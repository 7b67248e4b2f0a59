/*
 * Describes the current user's group profile: username, avatar, topic tags, whether the profile is
 * set up, the groups joined, and pending invites.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupDataForUser {
    public String username;

    @JsonProperty("avatar_id")
    public int avatarId = 0;

    /**
     * avatarId and topicTags start as 0 and an empty list when the JSON omits them. userGroups and
     * invites stay null instead.
     */
    @JsonProperty("topic_tags")
    public ArrayList<NyTopicTag> topicTags = new ArrayList<>();

    @JsonProperty("has_groups_profile_setup")
    public boolean hasGroupsProfileSetup;

    @JsonProperty("users_groups")
    public ArrayList<NyGroupModel> userGroups;

    public ArrayList<NyGroupInvite> invites;
}

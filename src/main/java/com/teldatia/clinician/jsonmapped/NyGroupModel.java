/*
 * Describes a group as sent in JSON: id, a user id, name, description, topic tags, logo URL, a
 * privacy flag, an admin flag and a preformatted members string.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupModel {
    /**
     * id and isAdmin are boxed, so they stay null when absent, while the primitive isPrivate
     * defaults to false.
     */
    public Integer id;

    @JsonProperty("user_id")
    public String userId;

    public String name;

    public String description;

    @JsonProperty("topic_tags")
    public ArrayList<NyTopicTag> topicTags;

    @JsonProperty("logo_image_url")
    public String logoImageURL;

    @JsonProperty("is_private")
    public boolean isPrivate;

    @JsonProperty("is_admin")
    public Boolean isAdmin;

    @JsonProperty("members_string")
    public String membersString;
}

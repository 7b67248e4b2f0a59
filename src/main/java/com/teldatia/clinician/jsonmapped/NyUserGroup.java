/*
 * Holds a lighter group record than NyGroupModel, with topic tags kept as plain strings.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyUserGroup {
    public int id;
    public String name;
    public String description;

    @JsonProperty("logo_image_url")
    public String logoImageUrl;

    @JsonProperty("is_private")
    public boolean isPrivate;

    /**
     * topicTags starts as an empty list, so it is non-null when the JSON omits it.
     */
    @JsonProperty("topic_tags")
    public ArrayList<String> topicTags = new ArrayList<String>();
}

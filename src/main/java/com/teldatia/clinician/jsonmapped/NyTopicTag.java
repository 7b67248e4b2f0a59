/*
 * Pairs a topic tag key with its display_name label, read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyTopicTag {
    public String tag;

    @JsonProperty("display_name")
    public String displayName;
}

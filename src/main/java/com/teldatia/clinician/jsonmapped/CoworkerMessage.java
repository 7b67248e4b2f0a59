/*
 * One message bound from JSON, carrying its text, who sent it and how long ago; every field is
 * primitive or a string.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CoworkerMessage {
    public int id;

    @JsonProperty("text")
    public String text;

    @JsonProperty("from_caller")
    public boolean fromCaller;

    @JsonProperty("physician_id")
    public int physicianId;

    @JsonProperty("physician_name")
    public String physicianName;

    @JsonProperty("physician_avatar_id")
    public int physicianAvatarId;

    /**
     * Age of the message in whole seconds, kept as an int and not as a timestamp.
     */
    @JsonProperty("seconds_ago")
    public int secondsAgo;
}

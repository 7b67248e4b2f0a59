/*
 * Coworker record bound from JSON; only avatarId is renamed, from the avatar_id key.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class Coworker {
    public int id;

    public String name;

    public String location;

    @JsonProperty("avatar_id")
    public int avatarId;
}

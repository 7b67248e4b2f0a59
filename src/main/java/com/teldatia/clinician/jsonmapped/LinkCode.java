/*
 * Holds the three string values of a link-code JSON reply, each bound to its snake_case key by
 * Jackson.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LinkCode {
    @JsonProperty("session_key")
    public String sessionKey;
    @JsonProperty("link_code")
    public String linkCode;
    @JsonProperty("long_lived_secret")
    public String longLivedSecret;
}

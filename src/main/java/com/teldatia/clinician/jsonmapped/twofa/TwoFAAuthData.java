/*
 * Two-factor result holding a long-lived secret, a session key and a nullable authed flag.
 */
package com.teldatia.clinician.jsonmapped.twofa;

import org.codehaus.jackson.annotate.JsonProperty;

public class TwoFAAuthData {
    @JsonProperty("long_lived_secret") public String longLivedSecret;
    @JsonProperty("session_key") public String sessionKey;
    public Boolean authed;
}

/*
 * Verification flag with a short title and a body text, read from three snake_case JSON keys.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class IsAccountVerifiedResponse {
    @JsonProperty("is_account_verified")
    public boolean isAccountVerified;

    @JsonProperty("message_title_short")
    public String messageTitleShort;

    @JsonProperty("message_body")
    public String messageBody;
}

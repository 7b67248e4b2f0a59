/*
 * Single flag read from has_marketing_consent; false when the key is missing.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GDPRHasMarketingConsent {
    @JsonProperty("has_marketing_consent")
    public boolean hasMarketingConsent;
}

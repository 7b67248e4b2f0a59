/*
 * Names the SaaS plan that was just purchased.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class SaasPurchased {
    @JsonProperty(value = "saas_plan")
    public String saasPlan;
}

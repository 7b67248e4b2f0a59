/*
 * Tells whether the cancelled SaaS subscription was an iTunes one.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class SaasCancelled {
    @JsonProperty(value = "was_itunes")
    public Boolean wasItunes;
}

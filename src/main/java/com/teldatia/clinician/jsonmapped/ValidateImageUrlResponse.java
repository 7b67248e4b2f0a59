/*
 * Jackson maps the "is_valid" key into a primitive boolean, which stays false when the key is
 * absent.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ValidateImageUrlResponse {
    @JsonProperty("is_valid")
    public boolean isValid;
}

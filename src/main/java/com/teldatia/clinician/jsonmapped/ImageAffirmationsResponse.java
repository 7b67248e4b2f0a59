/*
 * List of ImageAffirmation entries read from the image_affirmations key.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ImageAffirmationsResponse {
    @JsonProperty("image_affirmations")
    public ArrayList<ImageAffirmation> imageAffirmations;
}

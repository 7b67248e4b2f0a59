/*
 * Image entry with id, URL, width and height; the boxed fields stay null if omitted.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ImageAffirmation {
    public Integer id;

    public String url;

    @JsonProperty("image_width")
    public Integer imageWidth;

    @JsonProperty("image_height")
    public Integer imageHeight;
}

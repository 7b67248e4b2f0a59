/*
 * Wraps the JSON other_links array as a list of OtherLink entries.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class OtherLinksResponse {
    @JsonProperty("other_links")
    public ArrayList<OtherLink> otherLinks;
}

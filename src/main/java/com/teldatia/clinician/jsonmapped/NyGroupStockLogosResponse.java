/*
 * Holds a list of stock logo image strings and a base_url string, read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupStockLogosResponse {
    public ArrayList<String> images;

    @JsonProperty("base_url")
    public String baseURL;
}

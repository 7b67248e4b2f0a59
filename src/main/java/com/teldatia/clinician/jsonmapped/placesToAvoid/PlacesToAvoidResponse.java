/*
 * Holds the list of places to avoid read from the JSON key places_to_avoid.
 */
package com.teldatia.clinician.jsonmapped.placesToAvoid;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlacesToAvoidResponse {

    @JsonProperty("places_to_avoid")
    public ArrayList<PlaceToAvoid> placesToAvoid;

}

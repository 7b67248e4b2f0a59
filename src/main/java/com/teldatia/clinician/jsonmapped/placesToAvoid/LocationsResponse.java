/*
 * Holds the locations list from JSON, each location with its display_name, lat, lng and distance.
 */
package com.teldatia.clinician.jsonmapped.placesToAvoid;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LocationsResponse{

    public ArrayList<Location> locations;

    public static class Location {

        @JsonProperty("display_name")
        public String displayName;
        public Double lat;
        public Double lng;
        public Double distance;

    }

}

/*
 * A labelled list of Coworker entries, read from the JSON array named physicians rather than
 * coworkers.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CoworkerGroup {
    @JsonProperty("physicians")
    public ArrayList<Coworker> coworkers;

    public String label;
}

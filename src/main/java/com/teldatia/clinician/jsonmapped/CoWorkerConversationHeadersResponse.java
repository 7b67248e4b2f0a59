/*
 * Holds coworker conversation headers and coworker groups read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CoWorkerConversationHeadersResponse {
    public ArrayList<CoworkerConversationHeader> headers;

    @JsonProperty("coworker_data")
    public ArrayList<CoworkerGroup> coworkerGroups;
}

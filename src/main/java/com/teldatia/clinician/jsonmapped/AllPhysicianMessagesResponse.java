package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AllPhysicianMessagesResponse {

    /**
     * Named differently on the server; mapped from "physician_messages".
     */
    @JsonProperty("physician_messages")
    public ArrayList<LinkedPhysician> linkedPhysicians;


}

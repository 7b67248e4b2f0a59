/*
 * A list of TxtMessage entries plus a nullable flag read from can_patient_send_messages.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class InstantMessages {
    public ArrayList<TxtMessage> messages;
    @JsonProperty("can_patient_send_messages")
    public Boolean canPatientSendMessages;
}

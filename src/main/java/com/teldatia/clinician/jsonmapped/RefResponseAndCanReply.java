/*
 * Extends EmptyResponse with a ref number and whether the patient may send messages. Both are
 * boxed, so they are null when absent.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RefResponseAndCanReply extends EmptyResponse {
    public Integer ref;

    @JsonProperty(value = "can_patient_send_messages")
    public Boolean canPatientSendMessages;
}

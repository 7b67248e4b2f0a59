/*
 * Wraps the single NyGroupMessage returned under the JSON message key.
 */
package com.teldatia.clinician.jsonmapped;

public class NyAddMessageResponse {
    public NyGroupMessage message;
}

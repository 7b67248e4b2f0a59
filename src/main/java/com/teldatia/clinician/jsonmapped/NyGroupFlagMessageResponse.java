/*
 * Wraps the NyGroupMessage returned under the JSON message key.
 */
package com.teldatia.clinician.jsonmapped;

public class NyGroupFlagMessageResponse {
    public NyGroupMessage message;
}

package com.teldatia.clinician.jsonmapped;

/**
 * When sending an 'enable flag' style call to the server, this is the basic response.
 */
public class EnableFlagResponse {
    /**
     * Reports the state of the flag after the call.
     */
    public boolean enable;
}

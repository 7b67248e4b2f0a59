/*
 * Response body holding a list of CoworkerMessage entries under the messages key.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

public class CoworkerMessagesResponse {
    public ArrayList<CoworkerMessage> messages;
}

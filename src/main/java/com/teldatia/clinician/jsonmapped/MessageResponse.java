/*
 * Holds the message text of a JSON reply, which Jackson binds by field name.
 */
package com.teldatia.clinician.jsonmapped;

public class MessageResponse {
    public String message;
}

/*
 * Wraps the list of per-patient unread counts under the key "unread_counts".
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class UnreadCounts {
    @JsonProperty(value = "unread_counts")
    public ArrayList<PatientUnreadCounts> unreadCounts;
}

/*
 * One two-factor history entry holding a phone number, a channel and a server timestamp, all as
 * raw strings.
 */
package com.teldatia.clinician.jsonmapped.twofa;

import org.codehaus.jackson.annotate.JsonProperty;

public class AuthHistoryEntry {
    @JsonProperty("phone_number") public String phoneNumber;
    public String channel;
    @JsonProperty("server_timestamp") public String serverTimestamp;
}

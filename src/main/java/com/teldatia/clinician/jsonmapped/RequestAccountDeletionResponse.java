/*
 * Holds the number of seconds left before a requested account deletion takes effect, or 0 when the
 * key is missing.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RequestAccountDeletionResponse {
    @JsonProperty(value = "number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;
}

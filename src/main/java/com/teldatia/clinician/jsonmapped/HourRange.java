/*
 * Pair of hours read from from_hour and to_hour, with no range checks.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class HourRange {
    @JsonProperty("from_hour")
    public int fromHour;

    @JsonProperty("to_hour")
    public int toHour;
}

/*
 * Flag reference to one log, identified by its numeric id and its type string.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class FlaggedLog {
    @JsonProperty("log_id")
    public int logId;

    @JsonProperty("log_type")
    public String logType;

    //A null log type never equals another log
    @Override
    public boolean equals(Object o) {
        // The same instance is equal even when logType is null, because this check runs first.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlaggedLog that = (FlaggedLog) o;

        if (logId != that.logId) return false;
        // Types are compared only after the ids match; a null logType on this side returns false.
        return logType != null && logType.equals(that.logType);
    }
}

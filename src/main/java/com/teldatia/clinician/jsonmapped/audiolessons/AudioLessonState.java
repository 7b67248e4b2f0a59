/*
 * State record for one lesson. The was* checks compare the state string against fixed words and
 * return false when the state is null. The local time string is parsed into a Date the first time
 * it is asked for, and the result is cached.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import com.teldatia.clinician.helpers.DateHelper;

import java.text.ParseException;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonState {
    @JsonProperty("lesson_id")
    public String lessonId;

    public String state;

    @JsonProperty("local_time")
    public String localTime;

    public Date localDate() {
        // Parsing runs only while the cache is null. A string that fails to parse is therefore
        // tried again on each call, and a later change to localTime is not seen once a Date is
        // cached.
        if (localDate == null) {
            try {
                localDate = DateHelper.dateTimeFromString(localTime);
            } catch (ParseException e) {
                localDate = null;
            }
        }

        return localDate;
    }

    private Date localDate;

    public boolean wasCompleted() {
        if (state == null)
            return false;
        return state.equals("completed");
    }

    public boolean wasSkipped() {
        if (state == null)
            return false;
        return state.equals("skipped");
    }

    public boolean wasRepeated() {
        if (state == null)
            return false;
        return state.equals("repeated");
    }
}

/*
 * Base demo record holding an id and a local date string, parsed and shifted through DateHelper.
 * JSON keys Jackson cannot bind are stored in a map and written back out, so subclasses carry
 * extra fields through a round trip.
 */
package com.teldatia.clinician.demodata;

import com.teldatia.clinician.helpers.DateHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class  DemoLogIdAndDate {
    public int id;

    @JsonProperty("local_date")
    public String localDate;

    /**
     * Returns null when localDate fails to parse.
     */
    public Date localTimeAsDate() {
        try {
            return DateHelper.dateFromString(localDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Filled by setOtherField during deserialization and emitted by otherFields, keeping unmatched
     * keys.
     */
    private Map<String, Object> unknownFields = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> otherFields() {
        return this.unknownFields;
    }

    @JsonAnySetter
    public void setOtherField(String name, Object value) {
        this.unknownFields.put(name, value);
    }

    /**
     * Adds whole days through Calendar, so month and year rollovers are handled: an offset of 3
     * from 30 January gives 2 February. A negative offset moves backward. If parsing fails,
     * localDate is left unchanged.
     */
    public void updateWithDayOffset(int dayOffset) {
        try {
            Date date = DateHelper.dateFromString(localDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, dayOffset);
            localDate = DateHelper.dateString(cal.getTime());
        } catch (ParseException e) {
            // ignore
        }
    }

}

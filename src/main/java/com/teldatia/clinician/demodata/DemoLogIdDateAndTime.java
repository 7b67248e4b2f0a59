/*
 * Adds a local time and a lodged-at time to the dated demo record. localTimeAsDate prefers
 * localTime and falls back to lodgedAt only when localTime is null, not when it fails to parse.
 * The override of updateWithDayOffset moves the date and both times by the same number of days.
 */
package com.teldatia.clinician.demodata;

import com.teldatia.clinician.helpers.DateHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class DemoLogIdDateAndTime extends DemoLogIdAndDate {

    @JsonProperty("local_time")
    public String localTime;

    @JsonProperty("lodged_at")
    public String lodgedAt;

    @Override
    public Date localTimeAsDate() {
        // A non-null but unparsable localTime returns null here without trying lodgedAt.
        if (localTime != null) {
            try {
                return DateHelper.dateTimeFromString(localTime);
            } catch (ParseException e) {
                return null;
            }
        }
        if (lodgedAt != null) {
            try {
                return DateHelper.dateTimeFromString(lodgedAt);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void updateWithDayOffset(int dayOffset) {
        // Shifts localDate first through the base class, then each non-null time field on its own.
        super.updateWithDayOffset(dayOffset);
        if (localTime != null) {
            try {
                Date date = DateHelper.dateTimeFromString(localTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DAY_OF_MONTH, dayOffset);
                // The shifted time is written with dateTimeNoTString, whatever form it was read
                // in.
                localTime = DateHelper.dateTimeNoTString(cal.getTime());
            } catch (ParseException e) {
                // ignore
            }
        }
        // Handled separately from localTime, so either can be null without blocking the other.
        if (lodgedAt != null) {
            try {
                Date date = DateHelper.dateTimeFromString(lodgedAt);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DAY_OF_MONTH, dayOffset);
                lodgedAt = DateHelper.dateTimeNoTString(cal.getTime());
            } catch (ParseException e) {
                // ignore
            }
        }
    }

}

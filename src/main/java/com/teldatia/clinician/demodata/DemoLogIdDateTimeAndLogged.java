/*
 * Adds a logged-at local time to the timed demo record and shifts it with the inherited values.
 * After the parent moves localDate, localTime and lodgedAt, this field moves by the same day
 * offset and is rewritten with dateTimeNoTString. A parse failure leaves it unchanged.
 */
package com.teldatia.clinician.demodata;

import com.teldatia.clinician.helpers.DateHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class DemoLogIdDateTimeAndLogged extends DemoLogIdDateAndTime {

    @JsonProperty("logged_at_local_time")
    public String loggedAtLocalTime;

    @Override
    public void updateWithDayOffset(int dayOffset) {
        super.updateWithDayOffset(dayOffset);
        try {
            Date date = DateHelper.dateTimeFromString(loggedAtLocalTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, dayOffset);
            loggedAtLocalTime = DateHelper.dateTimeNoTString(cal.getTime());
        } catch (ParseException e) {
            // ignore
        }
    }
}

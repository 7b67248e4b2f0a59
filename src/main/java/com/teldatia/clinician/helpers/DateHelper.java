/*
 * Date and time utilities for the app: building dates from day offsets and "HH:mm" strings,
 * formatting and parsing fixed US-locale patterns, calendar-day comparisons, and human-readable
 * durations. Relative durations flow through two steps. duration() splits the absolute gap between
 * two instants into years, weeks, days, hours, minutes and seconds in a Duration.
 * formatApproxDuration or formatPrettyTimeAgo then pick localized strings from the largest nonzero
 * units. Nothing is shared between calls: each method creates its own Calendar or
 * SimpleDateFormat, and "now" is read from the device clock and default time zone at call time.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    /**
     * Unit sizes in milliseconds, each built from the one before; week is 604,800,000, which still
     * fits an int.
     */
    public static final Integer MILLISECONDS_IN_SECOND = 1000;
    public static final Integer MILLISECONDS_IN_MINUTE = MILLISECONDS_IN_SECOND * 60;
    public static final Integer MILLISECONDS_IN_HOUR = MILLISECONDS_IN_MINUTE * 60;
    public static final Integer MILLISECONDS_IN_DAY = MILLISECONDS_IN_HOUR * 24;
    public static final Integer MILLISECONDS_IN_WEEK = MILLISECONDS_IN_DAY * 7;
    /**
     * The 365L literal forces long arithmetic; 365 days is 31,536,000,000 ms, which would overflow
     * an int.
     */
    public static final Long MILLISECONDS_IN_YEAR = MILLISECONDS_IN_DAY * 365L;

    /**
     * Compares only year, month and day-of-month in each calendar's own time zone, so different
     * times on the same local day count as equal.
     */
    public static boolean areCalendarDatesEqual(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Expects "hour:minute" such as "18:46", giving hour 18 and minute 46; a string without a
     * colon throws ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
     */
    public static Date dateAlteredForTime(Date date, String timeStr) {
        String[] timeStrArr = timeStr.split(":");
        return dateAlteredForTime(date, Integer.valueOf(timeStrArr[0]), Integer.valueOf(timeStrArr[1]));
    }

    /**
     * Keeps the calendar day of date and replaces the time with hour:minute:00.000; Calendar is
     * lenient by default, so hour 25 rolls into the next day.
     */
    public static Date dateAlteredForTime(Date date, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Moves back whole calendar days while keeping the current time of day; a negative argument
     * moves forward.
     */
    public static Date daysAgo(int daysAgo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return cal.getTime();
    }

    /**
     * Same "hour:minute" parsing and failure modes as dateAlteredForTime, applied to a date
     * counted back from today.
     */
    public static Date dateFromDaysAgoAndTimeString(int daysAgo, String timeStr) {
        String[] timeStrArr = timeStr.split(":");
        return dateFromTimeAgo(daysAgo, Integer.valueOf(timeStrArr[0]), Integer.valueOf(timeStrArr[1]));
    }

    /**
     * Parses "yyyy-MM-dd" in the device's default time zone, giving local midnight of that day;
     * text that does not match throws ParseException.
     */
    public static Date dateFromString(String str) throws ParseException {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.parse(str);
    }

    /**
     * Shifts today by -daysAgo calendar days, then sets the time to hours:minutes with zero
     * seconds and milliseconds; daysAgo 1 with 9 and 30 gives yesterday at 09:30:00.000 local
     * time.
     */
    public static Date dateFromTimeAgo(int daysAgo, int hours, int minutes) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minutes);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static String dateString() {
        return dateString(new Date());
    }

    /**
     * A new formatter is made per call; the US locale keeps the digits ASCII whatever the device
     * language.
     */
    public static String dateString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(date);
    }

    public static String dateTimeString() {
        return dateTimeString(new Date());
    }

    public static String dateTimeString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return format.format(date);
    }

    public static Date dateTimeFromString(String dateStr) throws ParseException {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return formatter.parse(dateStr);
    }

    /**
     * Formats in UTC with a literal T separator and no zone suffix, so the text itself does not
     * show that it is UTC.
     */
    public static String UTCDateTimeString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    //String in format: 2016-09-28 18:46:16
    public static String dateTimeNoTString(Date date) {
        // The quoted space is a literal, giving the same output as dateTimeString.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        return formatter.format(date);
    }

    //String in format: 2016-09-28 18:46:16
    public static String dateTimeNoTString(long dateMilli) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        return formatter.format(new Date(dateMilli));
    }

    /**
     * Same layout as dateTimeNoTString, but the clock fields are in UTC instead of the device
     * zone.
     */
    public static String UTCDateTimeNoTString(Date date) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    /**
     * Full weekday name and abbreviated month name, in English because of the US locale.
     */
    public static String dateTimeWithDOWAndMonth(Date date) {
        DateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, HH:mm:ss", Locale.US);
        return formatter.format(date);
    }

    //Other date helper methods
    public static Date dateWithDayChange(Date date, int dayChange) {
        // Adds dayChange calendar days, which can be negative; across a daylight-saving change
        // this keeps the wall-clock time rather than adding exactly 24 hours.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, dayChange);
        return cal.getTime();
    }

    /**
     * Weekday, short month and unpadded day with no year or time.
     */
    public static String dayLongDateString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE MMM d", Locale.US);
        return simpleDateFormat.format(date);
    }

    // If it's in the future, returns 0
    public static Integer daysAgo(Date date) {
        // Counts calendar days, not 24-hour blocks: a time late last night is 1 day ago even if it
        // was only minutes earlier.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);

        // before compares exact instants, so a time later today also returns 0 here.
        if (now.before(then)) {
            return 0;
        }

        Integer days = 0;
        // Steps now back one day at a time until it lands on then's date; a date 3 days back loops
        // 3 times, so very old dates cost one pass per day.
        while (!areCalendarDatesEqual(now, then)) {
            days = days + 1;
            now.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    /**
     * Truncates toward zero, so a 36-hour gap gives 1; the long difference keeps large gaps from
     * overflowing before division.
     */
    public static int daysBetweenAbs(Date d1, Date d2){
        long diff = Math.abs(d1.getTime() - d2.getTime());
        return (int) (diff / MILLISECONDS_IN_DAY);
    }

    /**
     * Positive when d1 is after d2; integer division truncates toward zero, so -36 hours gives -1,
     * not -2.
     */
    public static int daysBetweenNegativeIfInPast(Date d1, Date d2){
        long diff = d1.getTime() - d2.getTime();
        return (int) (diff / MILLISECONDS_IN_DAY);
    }

    /**
     * Returns 1 February 4001 at local midnight, because Calendar months start at 0; milliseconds
     * are left as they were when the calendar was created.
     */
    public static Date distantFuture() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, 4001);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * Splits the absolute gap, so argument order does not matter; each unit is filled from what
     * remains after the larger units, and leftover milliseconds under a second are dropped.
     */
    public static Duration duration(Date date1, Date date2) {
        Duration duration = new Duration();
        long interval = Math.abs(date1.getTime() - date2.getTime());

        // Example: a 9-day, 5-hour, 30-minute gap skips years, takes 1 week, then 2 days, 5 hours
        // and 30 minutes, with 0 seconds.
        if (interval > MILLISECONDS_IN_YEAR) {
            duration.years = (int) (interval / MILLISECONDS_IN_YEAR);
            interval -= duration.years * MILLISECONDS_IN_YEAR;
        }
        if (interval > MILLISECONDS_IN_WEEK) {
            duration.weeks = (int) (interval / MILLISECONDS_IN_WEEK);
            interval -= (long) duration.weeks * MILLISECONDS_IN_WEEK;
        }
        if (interval > MILLISECONDS_IN_DAY) {
            // After whole weeks are removed the remainder is under a week, so casting it to int
            // before dividing cannot overflow.
            duration.days = (int) interval / MILLISECONDS_IN_DAY;
            interval -= duration.days * MILLISECONDS_IN_DAY;
        }
        if (interval > MILLISECONDS_IN_HOUR) {
            duration.hours = (int) interval / MILLISECONDS_IN_HOUR;
            interval -= duration.hours * MILLISECONDS_IN_HOUR;
        }
        if (interval > MILLISECONDS_IN_MINUTE) {
            duration.minutes = (int) interval / MILLISECONDS_IN_MINUTE;
            interval -= duration.minutes * MILLISECONDS_IN_MINUTE;
        }
        if (interval > MILLISECONDS_IN_SECOND) {
            duration.seconds = (int) interval / MILLISECONDS_IN_SECOND;
        }

        return duration;
    }

    /**
     * Chooses singular or plural strings by minute count; 90 gives the one-hour-with-minutes
     * string with 30, 125 gives 2 hours 5 minutes, and 0 or negative values fall into the minutes
     * string.
     */
    public static String durationMinutesAsText(Context context, long durationMinutes) {
        if (durationMinutes == 1) {
            return context.getString(R.string.one_minute);
        }
        if (durationMinutes < 60) {
            return context.getString(R.string.x_minutes, durationMinutes);
        }
        if (durationMinutes == 60) {
            return context.getString(R.string.one_hour);
        }
        // Remainder minutes decide whether an hours-only string is enough; 120 gives remainder 0,
        // so it reads as 2 hours.
        long numMinutes = durationMinutes % 60;
        if (numMinutes == 0) {
            return context.getString(R.string.x_hours, durationMinutes / 60);
        }
        long numHours = durationMinutes / 60;

        if (numHours == 1) {
            return context.getString(R.string.one_hour_y_minutes, numMinutes);
        }

        return context.getString(R.string.x_hours_y_minutes, numHours, numMinutes);
    }

    /**
     * Absolute gap, so a future date2 reads the same as a past one.
     */
    public static String durationStrFor(Context context, Date date1, Date date2) {
        return formatApproxDuration(context, duration(date1, date2));
    }

    /**
     * Uses the largest nonzero unit and adds the next smaller one only when the larger is 1 or 2;
     * the 9-day, 5-hour example has weeks 1 and days 2, so it becomes 1 week 2 days.
     */
    public static String formatApproxDuration(Context context, Duration duration) {
        if (duration.years > 0 && duration.weeks > 0) {
            return context.getString(R.string.x_years_y_weeks, duration.years, duration.weeks);
        } else if (duration.years > 0) {
            return context.getString(R.string.x_years, duration.years);
        } else if (duration.weeks > 2 || (duration.weeks > 0 && duration.days == 0)) {
            return context.getString(R.string.x_weeks, duration.weeks);
        } else if (duration.weeks > 0) {
            return context.getString(R.string.x_weeks_y_days, duration.weeks, duration.days);
        } else if (duration.days > 2 || (duration.days > 0 && duration.hours == 0)) {
            return context.getString(R.string.x_days, duration.days);
        } else if (duration.days > 0) {
            return context.getString(R.string.x_days_y_hours, duration.days, duration.hours);
        } else if (duration.hours > 2 || (duration.hours > 0 && duration.minutes == 0)) {
            return context.getString(R.string.x_hours, duration.hours);
        } else if (duration.hours > 0) {
            return context.getString(R.string.x_hours_y_minutes, duration.hours, duration.minutes);
        } else if (duration.minutes > 2 || (duration.minutes > 0 && duration.seconds == 0)) {
            return context.getString(R.string.x_minutes, duration.minutes);
        } else if (duration.minutes > 0) {
            return context.getString(R.string.x_minutes_y_seconds, duration.minutes, duration.seconds);
        } else if (duration.seconds > 0) {
            return context.getString(R.string.x_seconds, duration.seconds);
        } else {
            return context.getString(R.string.just_now);
        }
    }

    /**
     * Names only the largest unit and wraps it in the "ago" string; 3 hours 10 minutes gives 3
     * hours ago.
     */
    public static String formatPrettyTimeAgo(Context context,Duration duration) {
        String durationStr;
        if (duration.years > 1) {
            durationStr = context.getString(R.string.x_years, duration.years);
        } else if (duration.years == 1)  {
            durationStr = context.getString(R.string.one_year);
        } else if (duration.weeks > 1) {
            durationStr = context.getString(R.string.x_weeks, duration.weeks);
        } else if (duration.weeks == 1) {
            durationStr = context.getString(R.string.one_week);
        } else if (duration.days > 1) {
            durationStr = context.getString(R.string.x_days, duration.days);
        } else if (duration.days == 1) {
            durationStr = context.getString(R.string.one_day);
        } else if (duration.hours > 1) {
            durationStr = context.getString(R.string.x_hours, duration.hours);
        } else if (duration.hours == 1) {
            durationStr = context.getString(R.string.one_hour);
        } else if (duration.minutes > 5) {
            durationStr = context.getString(R.string.x_minutes, duration.minutes);
        } else {
            // Returns directly because moments_ago is not wrapped in the timex_ago string.
            return context.getString(R.string.moments_ago);
        }
        return context.getString(R.string.timex_ago, durationStr);
    }

    /**
     * Same calendar day is never after, even at a later time; otherwise the exact instants decide.
     */
    public static boolean isCalDateAfter(Calendar cal1, Calendar cal2) {
        if (DateHelper.areCalendarDatesEqual(cal1, cal2)) {
            return false;
        }

        return cal1.getTimeInMillis() > cal2.getTimeInMillis();
    }

    /**
     * Today never counts as future, even for a later time today.
     */
    public static boolean isFutureDate(Calendar cal) {
        if (DateHelper.isToday(cal)) {
            return false;
        } else {
            return cal.after(Calendar.getInstance());
        }
    }

    /**
     * Anything less than 60 seconds old counts, including any future date, since its difference is
     * negative.
     */
    public static boolean isJustNow(Date date) {
        return (System.currentTimeMillis() - date.getTime()) < 60000;
    }

    public static boolean isPastDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isPastDate(cal);
    }

    /**
     * Compares the full instant with now, so earlier today counts as past.
     */
    public static boolean isPastDate(Calendar cal) {
        return cal.before(Calendar.getInstance());
    }

    public static boolean isToday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isToday(cal);
    }

    /**
     * Compares against now in the default time zone of the new calendar.
     */
    public static boolean isToday(Calendar cal) {
        return areCalendarDatesEqual(cal, Calendar.getInstance());
    }

    public static boolean isTomorrow(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isTomorrow(cal);
    }

    /**
     * Calendar.DATE and DAY_OF_MONTH are the same field, so this matches dateWithDayChange with
     * +1.
     */
    public static boolean isTomorrow(Calendar cal) {
        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.add(Calendar.DATE, 1);
        return areCalendarDatesEqual(cal, tomorrowCal);
    }

    public static boolean isYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isYesterday(cal);
    }

    public static boolean isYesterday(Calendar cal) {
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);
        return areCalendarDatesEqual(cal, yesterdayCal);
    }

    public static String monthDayYearString(Date date) {
        DateFormat formatter = new SimpleDateFormat("MMM d yyyy", Locale.US);
        return formatter.format(date);
    }

    public static String monthDayYearString(Calendar calendar) {
        return monthDayYearString(calendar.getTime());
    }

    /**
     * Negative when oldDate is in the future.
     */
    public static long msSince(Date oldDate) {
        Date now = new Date();
        return now.getTime() - oldDate.getTime();
    }

    /**
     * Today and yesterday get localized words; any other date uses the caller's pattern in the
     * device locale, unlike the US-locale formatters elsewhere here.
     */
    public static String prettyDayOrFormat(Context context, Date date, String format) {
        if (isToday(date)) {
            return context.getString(R.string.today);
        } else if (isYesterday(date)) {
            return context.getString(R.string.yesterday);
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Because duration() is absolute, a future date is also phrased as time ago.
     */
    public static String prettyTimeAgo(Context context, Date date) {
        return formatPrettyTimeAgo(context, duration(date, new Date()));
    }

    public static String prettyTimeString(Date date) {
        DateFormat formatter = new SimpleDateFormat("h:mm a", Locale.US);
        return formatter.format(date);
    }

    /**
     * Truncates toward zero after integer division; 1,999 ms gives 1.
     */
    public static int secSince(Date date) {
        return (int) (msSince(date) / MILLISECONDS_IN_SECOND);
    }

    public static Date today() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    /**
     * Returns a fresh, mutable Calendar at local midnight today, so callers can change it freely.
     */
    public static Calendar todayJustDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static Date tomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    public static Date yesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * Plain result holder filled by duration(); each field holds only the part left after the
     * larger units, not a total.
     */
    public static class Duration {
        public int years;
        public int weeks;
        public int days;
        public int hours;
        public int minutes;
        public int seconds;
    }
}

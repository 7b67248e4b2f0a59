/*
 * Turns a "yyyy-MM-dd" day string into a header label (Today, Yesterday, or a localized weekday
 * and date) and into a relative "time ago" phrase for any older day. Both methods compare the
 * input with today's and yesterday's dates written in the same pattern.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;

import com.teldatia.clinician.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class DateUtil {
	private static SimpleDateFormat sYearMonthDayDateFormat =
			new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	/**
	 * Built on first use from a format string resource, then kept and reused for every later call.
	 */
	private static SimpleDateFormat sWeekDayDayMonthFormat;

	public static String getPrettyDate(Context context, String date) {
		Calendar calendar = Calendar.getInstance();
		// Get the day for today
		String today = sYearMonthDayDateFormat.format(calendar.getTime());

		// Get yesterday's date
		calendar.add(Calendar.DATE, -1);
		String yesterday = sYearMonthDayDateFormat.format(calendar.getTime());

		// Matching is exact string equality, so the input must be in the same zero-padded
		// yyyy-MM-dd form to be recognized as today or yesterday. Subtracting one day with
		// Calendar.add also crosses month and year boundaries.
		if (date.equals(today)) {
			return context.getString(R.string.today);
		} else if (date.equals(yesterday)) {
			return context.getString(R.string.yesterday);
		} else {
			try {
				Date parsedDate = sYearMonthDayDateFormat.parse(date);
				if (sWeekDayDayMonthFormat == null) {
					sWeekDayDayMonthFormat = new SimpleDateFormat(context.getString(R.string.date_format_weekday_day_month));
				}
				return sWeekDayDayMonthFormat.format(parsedDate);
			} catch (ParseException e) {
				// An unparseable date gives an empty label rather than an exception.
				return "";
			}
		}
	}

	public static String getPrettyDaysAgo(Context context, String date) {
		Calendar calendar = Calendar.getInstance();
		// Get the day for today
		String today = sYearMonthDayDateFormat.format(calendar.getTime());

		// Get yesterday's date
		calendar.add(Calendar.DATE, -1);
		String yesterday = sYearMonthDayDateFormat.format(calendar.getTime());

		// Returns a blank string for today and yesterday, since getPrettyDate already labels those
		// days in words.
		if (date.equals(today) || date.equals(yesterday)) {
			return "";
		}
		try {
			Date parsedDate = sYearMonthDayDateFormat.parse(date);
			// The parsed day starts at midnight, and PrettyTime measures from the current moment
			// to that point.
			PrettyTime t = new PrettyTime(new Date());
			return t.format(parsedDate);
		} catch (ParseException e) {
			return "";
		}
	}
}

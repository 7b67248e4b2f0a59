/*
 * Shows a day header from a "yyyy-MM-dd" string. Today and yesterday get a word on the left. Any
 * other day gets the full weekday date on the left and a relative time on the right.
 */
package com.teldatia.clinician.logs.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class LogHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView lhs;
    private TextView rhs;

    public LogHeaderViewHolder(View v) {
        super(v);
        lhs = (TextView) v.findViewWithTag("lhs");
        rhs = (TextView) v.findViewWithTag("rhs");
    }

    /**
     * sFormatter1 uses the US locale so the machine-readable dates are written and parsed the same
     * way everywhere. sFormatter2 uses the default locale, so day and month names follow the
     * device.
     */
    private static SimpleDateFormat sFormatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sFormatter2 = new SimpleDateFormat("EEEE d MMMM");

    /**
     * The PrettyTime reference date is set once, when the class loads, so relative phrases are
     * measured from that moment rather than from each bind.
     */
    private static PrettyTime sPrettyTime = new PrettyTime(new Date());

    public void bind(Context context, String datestring) {
        // Both labels are cleared first, so the right label stays empty for today, for yesterday
        // and when parsing fails.
        lhs.setText("");
        rhs.setText("");

        String todayDatestring = sFormatter1.format(new Date());
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -1);
        // Yesterday is found by stepping the calendar back one day and then formatting it the same
        // way as today, so both can be compared as strings.
        String yesterdayDatestring = sFormatter1.format(ca.getTime());

        try {
            Date date = sFormatter1.parse(datestring);
            // The raw strings are compared, not the parsed dates, so datestring must be
            // zero-padded exactly as sFormatter1 writes it to match today or yesterday.
            if (datestring.equals(todayDatestring)) {
                lhs.setText(context.getString(R.string.today));
            }
            else if (datestring.equals(yesterdayDatestring)) {
                lhs.setText(context.getString(R.string.yesterday));
            }
            else {
                lhs.setText(sFormatter2.format(date));
                rhs.setText(sPrettyTime.format(date));
            }

        } catch (ParseException e) {
            // When the string cannot be parsed, both labels stay empty and the error is only
            // logged.
            Log.e("LogHeaderViewHolder", "Failed to parse date: ", e);
        }
    }
}

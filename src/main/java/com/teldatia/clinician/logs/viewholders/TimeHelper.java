/*
 * Writes a date's time and AM/PM parts into two tagged labels using LogTime formatters, and colors
 * both labels by the patient's lockout state.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.util.LogTime;

import java.util.Date;

public class TimeHelper {
    private TextView mTimeLabel;
    private TextView mAmpmLabel;

    public TimeHelper(View parentView) {
        mTimeLabel = (TextView) parentView.findViewWithTag("timeLabel");
        mAmpmLabel = (TextView) parentView.findViewWithTag("ampmLabel");
    }

    public void bind(Date date) {
        mTimeLabel.setText(LogTime.getTimeFormatter().format(date));
        mAmpmLabel.setText(LogTime.getAmpmFormatter().format(date));
    }

    public void updateUIForLockout(Context context, Patient patient) {
        int lightGray = context.getResources().getColor(R.color.all_light_gray);
        int black = context.getResources().getColor(R.color.all_black);
        if (patient.isLockedOut()) {
            mTimeLabel.setTextColor(lightGray);
            mAmpmLabel.setTextColor(lightGray);
        } else {
            mTimeLabel.setTextColor(black);
            // When the patient is not locked out, the time is black and the AM/PM part is grey
            // #808080. Both colors are set on every call, so a row reused from a locked-out
            // patient loses the light grey.
            mAmpmLabel.setTextColor(Color.parseColor("#808080"));
        }
    }
}

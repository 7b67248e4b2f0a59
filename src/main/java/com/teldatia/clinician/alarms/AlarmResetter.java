/*
 * Reschedules the seven weekly reminder alarms from shared preferences. resetAlarms stores the
 * context and preferences in static fields that setupAlarm reads, so setupAlarm only works after
 * resetAlarms has set them. Each day's alarm is cancelled and then set again only when reminders
 * are enabled overall and that day's toggle is on.
 */
package com.teldatia.clinician.alarms;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;

public class AlarmResetter {
    private static SharedPreferences conf;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void resetAlarms(Context context, SharedPreferences conf) {
        AlarmResetter.conf = conf;
        AlarmResetter.context = context;

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(AlarmResetter.context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getService(
                AlarmResetter.context, 0, intent, 0);

        try {
            am.cancel(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean reminders_enabled = AlarmResetter.conf.getBoolean("reminders_enabled", true);
        // Calendar days: index 0 gives 2 (Monday), index 5 gives 7 (Saturday), and index 6 gives 7
        // % 7 + 1 = 1 (Sunday); request codes run from 10 to 16.
        for (int index = 0; index < 7; index++) {
            String alarmName = String.format(Locale.US, "reminder_day_%d", index);
            String toggleName = String.format("%sToggle", alarmName);
            // Each alarm gets its own request code so the PendingIntents stay distinct
            setupAlarm(am, reminders_enabled, alarmName, toggleName, 10 + index, (index + 1) % 7 + 1);
        }
    }

    private static void setupAlarm(
            AlarmManager am,
            boolean reminders_enabled,
            String      alarmName,
            String      toggleName,
            int         reqCode,
            int         javaDay
    ) {
        // The stored time is "hour:minute"; an unset value gives "", which splits into one part
        // and is skipped. A part that is not a number makes parseInt throw.
        String conf_time = conf.getString(alarmName, "");
        String[] time_split = conf_time.split(":");

        if (time_split.length != 2) {
            return;
        }

        int hour = Integer.parseInt(time_split[0]);
        int min  = Integer.parseInt(time_split[1]);

        Intent rr_intent = new Intent(context, AlarmReceiver.class);
        rr_intent.putExtra("alarmName", alarmName);
        rr_intent.putExtra("javaDayOfWeek", javaDay);
        rr_intent.putExtra("alarmMinsIntoDay", hour * 60 + min);
        // FLAG_UPDATE_CURRENT replaces the extras on an existing matching PendingIntent, so the
        // alarm carries the current name, day and time.
        PendingIntent rr_sender = PendingIntent.getBroadcast(context, reqCode, rr_intent, PendingIntent.FLAG_UPDATE_CURRENT);

        am.cancel(rr_sender);

        if (reminders_enabled) {
            // The per-day toggle defaults to off, while the global switch defaults to on.
            if (conf.getBoolean(toggleName, false)) {
                Calendar time = Calendar.getInstance();
                time.set(Calendar.DAY_OF_WEEK, javaDay);
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, min);
                time.set(Calendar.SECOND, 0);

                am.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, rr_sender);
            }
        }
    }
}

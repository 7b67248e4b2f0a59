/*
 * Checks the reminder alarms against Robolectric's AlarmManager and NotificationManager. Settings
 * written to the app's shared preferences become scheduled alarms through resetAlarms. The intent
 * an alarm carries is then handed straight to AlarmReceiver, which decides whether to post the
 * reminder. Alarms can also be built by hand, so the receiver's checks on time, weekday and
 * repeats are tested without waiting for a real trigger.
 */
package com.teldatia.clinician.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Reminders: the weekly alarms set from the reminder settings and the notification they post. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private final SharedPreferences conf = app.getSharedPreferences(Application.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The reminder setting for today's weekday ("reminder_day_0" is Monday). */
    private static String todaysReminder() {
        // Calendar counts Sunday as 1 through Saturday as 7. Adding 5 modulo 7 maps Monday (2) to
        // 0, Sunday (1) to 6 and Saturday (7) to 5.
        int javaDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return String.format(Locale.US, "reminder_day_%d", (javaDay + 5) % 7);
    }

    /**
     * Hours and minutes are not zero-padded, so 9:05 is written as "9:5". This is the form in
     * which the test stores the reminder setting.
     */
    private static String hhmm(Calendar time) {
        return String.format(Locale.US, "%d:%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    /**
     * Builds the intent a reminder alarm delivers. Minutes into the day are hours × 60 + minutes,
     * so 17:30 gives 1050.
     */
    private static Intent alarm(String name, int javaDay, Calendar time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmReceiver.class);
        intent.putExtra("alarmName", name);
        intent.putExtra("javaDayOfWeek", javaDay);
        intent.putExtra("alarmMinsIntoDay", time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));
        return intent;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void reminderSetForNowPostsTheCheckLogsNotification() {
        // Setting today's reminder to the current minute and switching it on means the alarm the
        // receiver then gets is neither late nor for another day.
        conf.edit().putString(todaysReminder(), hhmm(Calendar.getInstance()))
                .putBoolean(todaysReminder() + "Toggle", true).commit();

        app.resetAlarms();

        Intent fired = null;
        // Only the alarm named after today's setting is kept, and it must repeat every seven days.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (todaysReminder().equals(intent.getStringExtra("alarmName"))) {
                assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
                fired = intent;
            }
        }
        // The alarm's saved intent is run through the receiver directly, standing in for the
        // system firing it.
        new AlarmReceiver().onReceive(app, fired);

        Notification reminder = shadowOf(notifications).getNotification(AlarmReceiver.REMINDER_NOTIFICATION_ID);
        assertEquals("Reminder to check your patient logs", shadowOf(reminder).getContentText().toString());
        assertEquals(AlarmReceiver.REMINDER_CHANNEL_ID, reminder.getChannelId());
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(EntryActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void newInstallRemindsOnWeekdaysAndNotWhenRemindersAreOff() {
        // Nothing is set before this read, so the five alarms, one per weekday at 17:00, are
        // expected to be scheduled already by the app's start-up.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(5, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertTrue(at.get(Calendar.DAY_OF_WEEK) >= Calendar.MONDAY && at.get(Calendar.DAY_OF_WEEK) <= Calendar.FRIDAY);
            assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
        }

        // With reminders switched off, resetAlarms must leave no alarm scheduled at all.
        conf.edit().putBoolean("reminders_enabled", false).commit();
        app.resetAlarms();
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void lateWrongDayAndRepeatedAlarmsPostNothing() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_WEEK);
        Calendar threeMinutesAgo = (Calendar) now.clone();
        threeMinutesAgo.add(Calendar.MINUTE, -3);

        // An alarm three minutes late and one for tomorrow must both be dropped. Here today % 7 +
        // 1 wraps Saturday (7) to Sunday (1).
        new AlarmReceiver().onReceive(app, alarm("reminder_day_x", today, threeMinutesAgo));
        new AlarmReceiver().onReceive(app, alarm("reminder_day_x", today % 7 + 1, now));
        assertEquals(0, shadowOf(notifications).size());

        // The same alarm on time posts one notification. After that notification is cleared,
        // delivering it again in the same minute posts nothing, so the receiver itself catches the
        // repeat rather than relying on the notification still being shown.
        new AlarmReceiver().onReceive(app, alarm("reminder_day_x", today, now));
        assertEquals(1, shadowOf(notifications).size());
        notifications.cancelAll();
        new AlarmReceiver().onReceive(app, alarm("reminder_day_x", today, now));
        assertEquals(0, shadowOf(notifications).size());
    }
}

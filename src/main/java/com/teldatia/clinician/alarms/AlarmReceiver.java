/*
 * Receives scheduled reminder broadcasts and posts a notification reminding the user to check
 * their clients' or patients' logs. onReceive picks a sound from a stored setting and drops
 * broadcasts that arrive more than two minutes after their set time. checkInNotification then
 * drops broadcasts meant for another weekday or already shown today, records the alarm name and
 * date in shared preferences, and builds the notification. On API 26 and later,
 * createNotificationChannels has to have run before notifications can use the reminder channel.
 */
package com.teldatia.clinician.alarms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.EntryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Channel ID used both when creating the channel and when posting on API 26 and later, so the
     * two always match.
     */
    public static final String REMINDER_CHANNEL_ID = "reminder";
    /**
     * A fixed ID means each new reminder replaces the one already showing.
     */
    public static final int REMINDER_NOTIFICATION_ID = 1;

    private void checkInNotification(
            Context        context,
            Intent         intent,
            int            sound,
            SharedPreferences conf
    ) {
        // Formats today as year-month-day in the US locale, so the stored date string compares
        // equal whatever the device language.
        String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String alarmName = intent.getExtras().getString("alarmName");
        // A missing extra gives -1, which matches no Calendar day (1 to 7), so the method returns.
        int alarmJavaDay = intent.getIntExtra("javaDayOfWeek", -1);
        Calendar alarmCal = Calendar.getInstance();
        alarmCal.setTime(new Date());

        if (alarmJavaDay != alarmCal.get(Calendar.DAY_OF_WEEK)) {
            return;
        }

        String latestAlarmName  = conf.getString("latestAlarmName", null);
        // The same alarm name with today's date already stored means this reminder was shown
        // today, so a repeated broadcast posts nothing.
        if (latestAlarmName != null && alarmName != null && alarmName.equals(latestAlarmName)) {
            String latestAlarmDate = conf.getString("latestAlarmDate", null);
            if (latestAlarmDate != null && latestAlarmDate.equals(todayStr)) {
                return;
            }
        }

        SharedPreferences.Editor editor = conf.edit();
        editor.putString("latestAlarmName", alarmName);
        editor.putString("latestAlarmDate", todayStr);
        editor.apply();

        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence          tickerText = context.getString(R.string.rr_notification);
        long                  when       = System.currentTimeMillis();

        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setWhen(when);

        // -1 means onReceive found no sound for the stored setting, so no sound is set on the
        // builder.
        if (sound != -1) {
            // The URI points at a raw resource of this package by its numeric ID.
            notificationBuilder.setSound(Uri.parse("android.resource://com.teldatia.clinician/" + sound));
        }

        CharSequence     contentTitle = context.getString(R.string.rr_notification);
        Intent           notifyIntent = new Intent(context, EntryActivity.class);
        // The wording follows the user's terminology setting and uses "patient" when it is unset.
        CharSequence     client_or_patient = conf.getBoolean("prefer_terminology_client", false)
                                                 ? context.getString(R.string.client_lower)
                                                 : context.getString(R.string.patient_lower);
        CharSequence     contentText = String.format(context.getString(R.string.reminder_to_check_your_client_or_patients_logs), client_or_patient);

        // A request code taken from the current time in milliseconds and cast to int keeps each
        // notification's PendingIntent distinct.
        int              requestId = (int) System.currentTimeMillis();
        // With CLEAR_TOP, if EntryActivity is already in the task, the activities above it are
        // closed and it is brought forward.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent    contentIntent = PendingIntent.getActivity(context, requestId, notifyIntent, 0);

        notificationBuilder.setContentTitle(contentTitle);
        notificationBuilder.setTicker(tickerText);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));

        // On API 26 and later a notification without a channel is not shown; this ID is the one
        // created in createNotificationChannels.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder.setChannelId(REMINDER_CHANNEL_ID);
        }

        mNM.notify(REMINDER_NOTIFICATION_ID, notificationBuilder.build());
    }

    public static void createNotificationChannels(Context context) {
        // Channels exist only from API 26, so older versions need none.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        String name = context.getString(R.string.reminder_channel_name);
        String description = context.getString(R.string.reminder_channel_description);

        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channelReminders = new NotificationChannel(REMINDER_CHANNEL_ID, name, importance);
        channelReminders.setDescription(description);
        channelReminders.enableLights(true);

        channelReminders.setLightColor(Color.BLUE);
        channelReminders.enableVibration(true);
        // The pattern alternates off and on times in milliseconds: start at once, vibrate 100,
        // pause 200, vibrate 300.
        channelReminders.setVibrationPattern(new long[]{0, 100, 200, 300});
        notificationManager.createNotificationChannel(channelReminders);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        /* Renew the GCM registration. */
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext instanceof Application) {
            ((Application) appContext).setupGCM();
        }

        SharedPreferences conf = context.getSharedPreferences(
                "com.teldatia.preferences", Context.MODE_PRIVATE);

        // The stored sound setting defaults to 5; any value outside 0 to 5 leaves soundResource at
        // -1.
        int soundId = conf.getInt("notification_sound_id", 5);
        int soundResource = -1;
        switch (soundId) {
            case 0:
                soundResource = R.raw.alert_0;
                break;
            case 1:
                soundResource = R.raw.alert_1;
                break;
            case 2:
                soundResource = R.raw.alert_2;
                break;
            case 3:
                soundResource = R.raw.alert_3;
                break;
            case 4:
                soundResource = R.raw.alert_4;
                break;
            case 5:
                soundResource = R.raw.alert_5;
                break;
        }

        int alarmMinsIntoDay = intent.getExtras().getInt("alarmMinsIntoDay");
        Calendar calendar = Calendar.getInstance();
        // Minutes since midnight; for example 08:30 gives 510, so an alarm set for 08:27 (507) is
        // 3 minutes late and is dropped.
        int nowMinsIntoDay = 60 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);

        // Don't show a check in notification if this alarm went off more than 2 minutes ago.
        if (nowMinsIntoDay - alarmMinsIntoDay > 2) {
            return;
        }

        checkInNotification(context, intent, soundResource, conf);
    }
}

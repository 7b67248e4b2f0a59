/*
 * Turns push messages, handed over by the broadcast receiver through enqueueWork, into either a
 * status-bar notification or an in-app broadcast. onHandleWork drops any message whose device_uuid
 * extra differs from the one saved in shared preferences, then routes the rest: a
 * private_group_video_call action gets a notification with answer and decline buttons, an alert
 * gets a standard notification whose channel depends on which keys are present, and a
 * silent_action sends a broadcast. On Android O and later, createNotificationChannels must have
 * registered the channel ids before notifications are posted to them. Each channel maps to a fixed
 * notification id, so a new notification on a channel replaces the previous one.
 */
package com.teldatia.clinician.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.lock.LockScreen;
import com.teldatia.clinician.screens.videocall.DeclineReceiver;
import com.teldatia.clinician.screens.videocall.JoinGroupActivity;

import java.util.Iterator;

/**
 * Handles incoming GCM messages, posting notifications or sending local broadcasts.
 */
public class GcmIntentService extends JobIntentService {
    /**
     * JobIntentService groups queued work by this id, so every enqueue for this service must pass
     * the same value.
     */
    public static final int JOB_ID = 1;

    /**
     * These strings are the keys the system stores channels under and are also matched in
     * getNotificationId; changing one registers a new channel instead of renaming the old one.
     */
    public static final String MESSAGE_CHANNEL_ID = "message";
    public static final String LOG_CHANNEL_ID = "log";
    public static final String COWORKER_CONVERSATION_CHANNEL_ID = "coworker_conversation";
    public static final String LINKING_CHANNEL_ID = "linking";
    public static final String ANNOUNCEMENTS_CHANNEL_ID = "announcements";
    public static final String MISCELLANIOUS_CHANNEL_ID = "miscellaneous_";
    public static final String VIDEO_CALL_CHANNEL_ID = "video_call";
    public static final String PLACES_TO_AVOID_CHANNEL_ID = "places_to_avoid";

    /**
     * Below Android O channels do not exist, so this method returns early. Registering an id that
     * already exists only updates its name and description, so changes to lights, vibration, sound
     * or importance here do not reach devices that already have the channel.
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Create the NotificationChannel
        String name = context.getString(R.string.message_channel_name);
        String description = context.getString(R.string.message_channel_description);
        // High importance is used only for the message channel and the video-call channel; the
        // other channels reuse the default importance held in logImportance.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(MESSAGE_CHANNEL_ID, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        mChannel.setLightColor(Color.BLUE);
        mChannel.enableVibration(true);
        // The pattern alternates off and on durations in milliseconds: wait 0, vibrate 100, pause
        // 200, vibrate 300.
        mChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(mChannel);

        // Create the NotificationChannel
        String logName = context.getString(R.string.log_channel_name);
        String logDescription = context.getString(R.string.log_channel_description);
        int logImportance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel logChannel = new NotificationChannel(LOG_CHANNEL_ID, logName, logImportance);
        logChannel.setDescription(logDescription);
        logChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        logChannel.setLightColor(Color.BLUE);
        logChannel.enableVibration(true);
        logChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(logChannel);

        String coworkerConversationName = context.getString(R.string.coworker_conversation_channel_name);
        String coworkerConversationDescription = context.getString(R.string.coworker_conversation_channel_description);
        NotificationChannel coworkerConversationChannel = new NotificationChannel(COWORKER_CONVERSATION_CHANNEL_ID, coworkerConversationName, logImportance);
        coworkerConversationChannel.setDescription(coworkerConversationDescription);
        coworkerConversationChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        coworkerConversationChannel.setLightColor(Color.BLUE);
        coworkerConversationChannel.enableVibration(true);
        coworkerConversationChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(coworkerConversationChannel);

        // Create the NotificationChannel
        String linkingName = context.getString(R.string.linking_channel_name);
        String linkingDescription = context.getString(R.string.linking_channel_description);
        NotificationChannel linkingChannel = new NotificationChannel(LINKING_CHANNEL_ID, linkingName, logImportance);
        linkingChannel.setDescription(linkingDescription);
        linkingChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        linkingChannel.setLightColor(Color.BLUE);
        linkingChannel.enableVibration(true);
        linkingChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(linkingChannel);

        // Create the NotificationChannel
        String announcementsName = context.getString(R.string.announcements_channel_name);
        String announcementsDescription = context.getString(R.string.announcements_channel_description);
        NotificationChannel announcementsChannel = new NotificationChannel(ANNOUNCEMENTS_CHANNEL_ID, announcementsName, logImportance);
        announcementsChannel.setDescription(announcementsDescription);
        announcementsChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        announcementsChannel.setLightColor(Color.BLUE);
        announcementsChannel.enableVibration(true);
        announcementsChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(announcementsChannel);

        // Create the NotificationChannel
        String miscName = context.getString(R.string.misc_channel_name);
        String miscDescription = context.getString(R.string.amisc_channel_description);
        NotificationChannel miscChannel = new NotificationChannel(MISCELLANIOUS_CHANNEL_ID, miscName, logImportance);
        miscChannel.setDescription(miscDescription);
        miscChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        miscChannel.setLightColor(Color.BLUE);
        miscChannel.enableVibration(true);
        miscChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(miscChannel);

        // Create the NotificationChannel
        if (AppFlavorHelper.isRecoveryPath() || AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            String placesName = context.getString(R.string.places_to_avoid_channel_name);
            String placesDescription = context.getString(R.string.places_to_avoid_channel_description);
            NotificationChannel placesChannel = new NotificationChannel(PLACES_TO_AVOID_CHANNEL_ID, placesName, logImportance);
            placesChannel.setDescription(placesDescription);
            placesChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
            placesChannel.setLightColor(Color.BLUE);
            placesChannel.enableVibration(true);
            placesChannel.setVibrationPattern(new long[]{0, 100, 200, 300});
            // Register the channel with the system.
            notificationManager.createNotificationChannel(placesChannel);
        }

        // Create the NotificationChannel
        Resources res = context.getResources();
        Uri ringtoneUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(R.raw.phone_ringing))
                .appendPath(res.getResourceTypeName(R.raw.phone_ringing))
                .appendPath(res.getResourceEntryName(R.raw.phone_ringing))
                .build();
        // A channel sound needs audio attributes; the communication-request usage plays the
        // ringtone as an incoming call.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        String videoName = context.getString(R.string.video_channel_name);
        String videoDescription = context.getString(R.string.video_channel_description);
        NotificationChannel videoChannel = new NotificationChannel(VIDEO_CALL_CHANNEL_ID, videoName, importance);
        videoChannel.setDescription(videoDescription);
        videoChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this  channel, if the device supports this feature.
        videoChannel.setLightColor(Color.BLUE);
        videoChannel.enableVibration(true);
        videoChannel.setSound(ringtoneUri, audioAttributes);
        // Starts at once, then vibrates for 1000 ms and pauses for 500 ms seven times, about 10.5
        // seconds in total.
        videoChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500});
        // Register the channel with the system.
        notificationManager.createNotificationChannel(videoChannel);
    }

    /**
     * The receiver calls this entry point; it queues the intent on this service under JOB_ID, and
     * onHandleWork later runs it on a background thread.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GcmIntentService.class, JOB_ID, work);
    }

    /**
     * Takes the first key containing "log_id" anywhere in its name, so a key such as "x_log_id"
     * also matches; if several keys match, the winner depends on the bundle's key order. A missing
     * or "-1" value returns null, and a non-numeric value throws NumberFormatException.
     */
    private Integer getLogId(Bundle extras) {
        String logIdKey = null;
        for (String key : extras.keySet()) {
            if (key.contains("log_id")) {
                logIdKey = key;
                break;
            }
        }
        if (logIdKey == null) {
            return null;
        }
        int logId = Integer.parseInt(extras.getString(logIdKey, "-1"));
        return logId == -1 ? null : logId;
    }

    /**
     * Fixed ids per channel: message 2, log 3, coworker conversation 4, linking 6, miscellaneous
     * 7, announcements 8, video call 9. A null or unmatched id such as places_to_avoid gets 5. A
     * second log alert reuses id 3 and so replaces the first.
     */
    private int getNotificationId(String channelId) {
        if (channelId == null) {
            return 5;
        }
        switch (channelId) {
            case MESSAGE_CHANNEL_ID:
                return 2;
            case LOG_CHANNEL_ID:
                return 3;
            case COWORKER_CONVERSATION_CHANNEL_ID:
                return 4;
            case LINKING_CHANNEL_ID:
                return 6;
            case MISCELLANIOUS_CHANNEL_ID:
                return 7;
            case ANNOUNCEMENTS_CHANNEL_ID:
                return 8;
            case VIDEO_CALL_CHANNEL_ID:
                return 9;
        }
        return 5;
    }

    private void sendNotification(String msg, boolean withSound, Intent notificationIntent, String channelId) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = standardNotificationBuilder(msg, withSound, notificationIntent, channelId);
        mNotificationManager.notify(getNotificationId(channelId), builder.build());
    }

    /**
     * Builds the standard notification, then replaces its body with a custom layout. Answer opens
     * the activity from notificationIntent, while Ignore sends a broadcast to DeclineReceiver. The
     * decline intent is also the delete intent, so swiping the notification away counts as
     * declining.
     */
    private void sendVideoCallNotification(String msg, boolean withSound, Intent notificationIntent, String channelId) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = standardNotificationBuilder(msg, withSound, notificationIntent, channelId);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_video_call);
        // The id is added before the answer PendingIntent is made and before the extras are
        // copied, so both the answer and decline intents carry 9 and the copied bundle is never
        // null.
        notificationIntent.putExtra("notificationId", getNotificationId(channelId));
        // Request code 0 with FLAG_CANCEL_CURRENT throws away any earlier answer intent, so a
        // newer call's extras always win.
        PendingIntent answerPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Intent declineIntent = new Intent(this, DeclineReceiver.class);
        declineIntent.putExtras(notificationIntent.getExtras());
        declineIntent.putExtra("notificationId", getNotificationId(channelId));
        // FLAG_UPDATE_CURRENT keeps the same decline PendingIntent but overwrites its extras with
        // the latest call's.
        PendingIntent declinePendingIntent = PendingIntent.getBroadcast(this, 0, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        contentView.setTextViewText(R.id.content_title, msg);
        contentView.setOnClickPendingIntent(R.id.answer_button, answerPendingIntent);
        contentView.setOnClickPendingIntent(R.id.ignore_button, declinePendingIntent);
        builder.setContent(contentView);
        builder.setDeleteIntent(declinePendingIntent);
        mNotificationManager.notify(getNotificationId(channelId), builder.build());
    }

    /**
     * Fills the settings shared by every notification: auto-cancel on tap, a timestamp of now, the
     * ticker, icons, and the title set to the message with empty body text.
     */
    private Notification.Builder standardNotificationBuilder(String msg, boolean withSound, Intent notificationIntent, String channelId) {
        String ticker = getString(R.string.rr_notification);
        long when = System.currentTimeMillis();
        Notification.Builder builder = new Notification.Builder(this);
        builder.setAutoCancel(true);
        builder.setWhen(when);
        if (withSound) {
            builder.setSound(Uri.parse("android.resource://com.teldatia.clinician/2131755014"));
        }
        // This changes the caller's intent itself, so the video-call answer intent built
        // afterwards also carries CLEAR_TOP.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents that differ only in extras are treated as the same one. Using the current
        // time, cast to int, as the request code makes each notification's tap intent distinct, so
        // an older notification keeps its own message or log id.
        PendingIntent intent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, 0);
        builder.setContentTitle(msg);
        builder.setContentText("");
        builder.setTicker(ticker);
        builder.setContentIntent(intent);
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));

        // setChannelId exists only from Android O. A null channel is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId != null) {
                builder.setChannelId(channelId);
            }
        }
        return builder;
    }

    /**
     * Runs on the service's worker thread for each queued intent.
     */
    protected void onHandleWork(final Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        // Messages without device_uuid are dropped. With no id saved, the stored value defaults to
        // "-1", so only a message whose device_uuid is "-1" would pass.
        if (extras != null && !extras.isEmpty() && extras.containsKey("device_uuid")) {
            String deviceUuid = "-1";
            SharedPreferences settings = getSharedPreferences("com.teldatia.preferences", 0);
            if (settings != null) {
                deviceUuid = settings.getString("device_uuid", "-1");
            }
            if (deviceUuid.equals(extras.getString("device_uuid"))) {
                if (extras != null && !extras.isEmpty()) {
                    // Send-error and deleted notices are ignored; only regular messages go on to
                    // be processed.
                    if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                        Log.d("GCM", "Extra keys: " + TextUtils.join(", ", extras.keySet()));
                        // gp_group_id defaults to "-1" and is parsed to -1; a non-numeric value
                        // throws before any notification is posted.
                        if (extras.getString("action", "").equals("private_group_video_call")) {
                            Integer groupId = Integer.parseInt(extras.getString("gp_group_id", "-1"));
                            String roomName = extras.getString("jitsi_room_id", "");
                            Intent videoIntent = JoinGroupActivity.getLaunchIntent(this, groupId, roomName, getNotificationId(VIDEO_CALL_CHANNEL_ID));
                            // Sound plays only when the "sound" extra is exactly "true"; a missing
                            // extra reads as "false".
                            sendVideoCallNotification(extras.getString("alert"), extras.getString("sound", "false").equals("true"), videoIntent, VIDEO_CALL_CHANNEL_ID);
                            // Releases the wake lock before returning early.
                            WakefulBroadcastReceiver.completeWakefulIntent(intent);
                            return;
                        } else if (extras.containsKey("alert")) {
                            // Each key check below can overwrite channelId, so the later check
                            // wins. Example: message_id together with a numeric log id gives the
                            // log channel (id 3), and coworker_conversation_key overrides every
                            // other key. patient_id adds an extra but never picks a channel.
                            Intent notificationIntent = new Intent(this, LockScreen.class);
                            Integer logId = getLogId(extras);
                            String channelId = null;
                            if (extras.containsKey("message_id")) {
                                // A missing or null value parses as -1. Note the renamed extras:
                                // group_chat_id becomes group_chat_ref and comment_id becomes
                                // comment_ref.
                                notificationIntent.putExtra("message_id", Integer.valueOf(Integer.parseInt(extras.getString("message_id", "-1"))));
                                channelId = MESSAGE_CHANNEL_ID;
                            }
                            if (extras.containsKey("patient_id")) {
                                notificationIntent.putExtra("patient_id", Integer.valueOf(Integer.parseInt(extras.getString("patient_id", "-1"))));
                            }
                            if (extras.containsKey("group_chat_id")) {
                                notificationIntent.putExtra("group_chat_ref", Integer.valueOf(Integer.parseInt(extras.getString("group_chat_id", "-1"))));
                                channelId = MESSAGE_CHANNEL_ID;
                            }
                            if (extras.containsKey("comment_id")) {
                                notificationIntent.putExtra("comment_ref", Integer.valueOf(Integer.parseInt(extras.getString("comment_id", "-1"))));
                                channelId = MESSAGE_CHANNEL_ID;
                            }
                            if (logId != null) {
                                notificationIntent.putExtra("log_id", logId);
                                channelId = LOG_CHANNEL_ID;
                            }
                            if (extras.containsKey("coworker_conversation_key")) {
                                notificationIntent.putExtra("coworker_conversation_key", extras.getString("coworker_conversation_key"));
                                channelId = COWORKER_CONVERSATION_CHANNEL_ID;
                            }

                            // The server-supplied "channel" extra is used only when no content key
                            // chose a channel; values other than linking or announcements fall
                            // through to miscellaneous.
                            if (channelId == null) {
                                if (extras.containsKey("channel")) {
                                    String channel = extras.getString("channel");
                                    if ("linking".equals(channel)) {
                                        channelId = LINKING_CHANNEL_ID;
                                    } else if ("announcements".equals(channel)) {
                                        channelId = ANNOUNCEMENTS_CHANNEL_ID;
                                    }
                                }
                            }
                            if (channelId == null) {
                                channelId = MISCELLANIOUS_CHANNEL_ID;
                            }
                            sendNotification(extras.getString("alert"), extras.getString("sound", "false").equals("true"), notificationIntent, channelId);
                        } else if (extras.containsKey("silent_action")) {
                            // Each silent action becomes a broadcast with no notification; unknown
                            // actions are ignored.
                            String silentAction = extras.getString("silent_action");
                            if (silentAction != null) {
                                switch (silentAction) {
                                    case "new_patient_message":
                                        int patientId = Integer.parseInt(extras.getString("patient_id", "-1"));
                                        Intent directMessageBroadcast = new Intent();
                                        directMessageBroadcast.setAction("com.teldatia.clinician.direct_message.new");
                                        // Only this broadcast is limited to the app's own package;
                                        // the others below are sent without a package set.
                                        directMessageBroadcast.setPackage(getPackageName());
                                        directMessageBroadcast.putExtra("patientId", patientId);
                                        sendBroadcast(directMessageBroadcast);
                                        break;
                                    case "new_team_chat_message":
                                        // The team-chat group id is read from the patient_id extra
                                        // and sent as "patientId".
                                        int groupId = Integer.parseInt(extras.getString("patient_id", "-1"));
                                        Intent teamChatBroadcast = new Intent();
                                        teamChatBroadcast.setAction("com.teldatia.clinician.team_chat_message.new");
                                        teamChatBroadcast.putExtra("patientId", groupId);
                                        sendBroadcast(teamChatBroadcast);
                                        break;
                                    case "refresh_manage_patients":
                                        Intent refreshManagePatients = new Intent();
                                        refreshManagePatients.setAction("com.teldatia.clinician.manage_patients.refresh");
                                        sendBroadcast(refreshManagePatients);
                                        break;
                                    case "jitsi_call_ended_by_patient":
                                        Intent callEndedByPatientBroadcast = new Intent();
                                        callEndedByPatientBroadcast.setAction("com.teldatia.clinician.video_call.call_ended_by_patient");
                                        sendBroadcast(callEndedByPatientBroadcast);
                                        break;
                                    case "do_sync":
                                        Intent doSync = new Intent();
                                        doSync.setAction("com.teldatia.clinician.doSync");
                                        sendBroadcast(doSync);
                                        break;
                                    default:
                                }
                            }
                        }
                    }
                }
            }
        }
        // Releases the wake lock taken by the receiver; the video call path releases it before its
        // early return.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}

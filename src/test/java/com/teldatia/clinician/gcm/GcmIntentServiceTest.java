/*
 * Drives GcmIntentService with push intents shaped like GCM's, where every extra is a string and a
 * device_uuid names the target device. Each test checks the notifications, channels, tap intents
 * and in-app broadcasts that a kind of push produces. Most tests call the service's work handler
 * directly. One sends the push as an ordered broadcast so the receiver enqueues it, and a
 * JobScheduler shadow records the enqueued job and work so the test can run that work itself. The
 * device UUID is written to shared preferences before each test so that pushes addressed to it are
 * accepted.
 */
package com.teldatia.clinician.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.lock.LockScreen;
import com.teldatia.clinician.screens.videocall.DeclineReceiver;
import com.teldatia.clinician.screens.videocall.JoinGroupActivity;

import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/** Push messages: what each kind of message the server pushes does on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GcmIntentServiceTest.JobSchedulerKeepingWork.class)
public class GcmIntentServiceTest {

    private static final String DEVICE_UUID = "device-7f3a";

    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void registerDevice() {
        // The shadow's lists are static and so outlive a test. Clearing them keeps work enqueued
        // by an earlier test from being counted.
        JobSchedulerKeepingWork.JOBS.clear();
        JobSchedulerKeepingWork.WORK.clear();
        app.getSharedPreferences(Application.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("device_uuid", DEVICE_UUID).commit();
    }

    /** A push as GCM delivers it: every value a string, addressed to a device. */
    private static Intent push(String deviceUuid, String... keysAndValues) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("device_uuid", deviceUuid);
        // Keys and values must come in pairs. An odd count makes the loop read past the array and
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    /** Handles the push as the system runs the work the receiver enqueued. */
    private static void deliver(Intent push) {
        // Skips both the receiver and the scheduler. A freshly created service handles the intent
        // on the calling thread, so its notifications exist when this returns.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        service.onHandleWork(push);
    }

    /** A push as Android hands it on from GCM: to this app's package and category, ordered. */
    private void broadcast(Intent push) {
        // Idling the main looper runs the broadcast's receivers before the caller looks at what
        // they enqueued.
        app.sendOrderedBroadcast(push.setPackage(app.getPackageName()).addCategory(app.getPackageName()), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pushBroadcastReachesTheManifestsReceiverAndRunsTheService() {
        broadcast(push(DEVICE_UUID, "alert", "New message from Sam", "message_id", "42"));

        // Exactly one work item must be queued, for GcmIntentService. Running its intent through
        // deliver completes the path from broadcast to notification, which for a message alert has
        // id 2.
        assertEquals(1, JobSchedulerKeepingWork.WORK.size());
        assertEquals(GcmIntentService.class.getName(), JobSchedulerKeepingWork.JOBS.get(0).getService().getClassName());
        deliver(JobSchedulerKeepingWork.WORK.get(0).getIntent());
        assertEquals("New message from Sam", shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle().toString());
    }

    /** The JobScheduler as Robolectric has it, keeping the work it is handed so a test can run it as the system would. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobSchedulerKeepingWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Every job and work item passed to enqueue, in call order, shared across tests through
         * static fields.
         */
        static final List<JobInfo> JOBS = new ArrayList<>();
        static final List<JobWorkItem> WORK = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // The work is recorded and then still handed to Robolectric's own implementation, so
            // the return value and the shadow's bookkeeping stay as they were.
            JOBS.add(job);
            WORK.add(work);
            return super.enqueue(job, work);
        }
    }

    @Test
    public void messageAlertNotifiesAndOpensTheAppAtTheMessage() {
        // A message alert with message and patient ids posts notification 2 on the message
        // channel. Its tap intent opens LockScreen with both ids turned from strings into int
        // extras (42 and 7).
        deliver(push(DEVICE_UUID, "alert", "New message from Sam", "message_id", "42", "patient_id", "7"));

        Notification notification = shadowOf(notifications).getNotification(2);
        assertEquals("New message from Sam", shadowOf(notification).getContentTitle().toString());
        assertEquals(GcmIntentService.MESSAGE_CHANNEL_ID, notification.getChannelId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LockScreen.class.getName(), opens.getComponent().getClassName());
        assertEquals(42, opens.getIntExtra("message_id", -1));
        assertEquals(7, opens.getIntExtra("patient_id", -1));
    }

    @Test
    public void pushForAnotherDeviceIsIgnored() {
        // One push names a different device, and the other names this device but carries no keys.
        // Neither may post a notification.
        deliver(push("another-device", "alert", "New message from Sam", "message_id", "42"));
        deliver(push(DEVICE_UUID));

        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void channelFollowsWhatTheMessageIsAbout() {
        // The extras choose the channel and the notification id. A meal_log_id gives the log
        // channel and id 3, passing 9 on as log_id. Channel "linking" gives id 6. An alert with
        // neither falls to the miscellaneous channel and id 7.
        deliver(push(DEVICE_UUID, "alert", "Sam logged a meal", "message_id", "1", "meal_log_id", "9"));
        Notification log = shadowOf(notifications).getNotification(3);
        assertEquals(GcmIntentService.LOG_CHANNEL_ID, log.getChannelId());
        assertEquals(9, shadowOf(log.contentIntent).getSavedIntent().getIntExtra("log_id", -1));

        deliver(push(DEVICE_UUID, "alert", "Sam accepted your invite", "channel", "linking"));
        assertEquals(GcmIntentService.LINKING_CHANNEL_ID, shadowOf(notifications).getNotification(6).getChannelId());

        deliver(push(DEVICE_UUID, "alert", "Welcome"));
        assertEquals(GcmIntentService.MISCELLANIOUS_CHANNEL_ID, shadowOf(notifications).getNotification(7).getChannelId());
    }

    @Test
    public void groupVideoCallRingsWithAnswerAndDecline() {
        // A group video call push rings as notification 9 with a custom content view. Dismissing
        // it sends the jitsi_room_id value to DeclineReceiver as roomName.
        deliver(push(DEVICE_UUID, "action", "private_group_video_call", "alert", "Group call",
                "gp_group_id", "12", "jitsi_room_id", "room-12"));

        Notification call = shadowOf(notifications).getNotification(9);
        assertEquals(GcmIntentService.VIDEO_CALL_CHANNEL_ID, call.getChannelId());
        Intent declines = shadowOf(call.deleteIntent).getSavedIntent();
        assertEquals(DeclineReceiver.class.getName(), declines.getComponent().getClassName());
        assertEquals("room-12", declines.getStringExtra("roomName"));
        assertNotNull(call.contentView);
    }

    @Test
    public void doSyncPushMakesTheOpenScreenFetchTheNewLog() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        int logId = BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", log);
        // The push is addressed to the UUID the app reports after linkedPatient ran, not to the
        // constant written before the test.
        String deviceUuid = app.getDeviceUUID();

        deliver(push(deviceUuid, "silent_action", "do_sync"));

        // Passing requires the do_sync push to lead to a sync that stores the log under the id the
        // server gave it.
        SignedInClinician.idleUntil(() -> BaseModel.hasRecordWithTypeAndId(
                BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN, logId, app.db()));
    }

    @Test
    public void silentPushesAreBroadcastInTheApp() {
        // Silent pushes post no notification. Instead they must become app broadcasts, caught here
        // by one receiver registered for both actions.
        List<Intent> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.teldatia.clinician.doSync");
        filter.addAction("com.teldatia.clinician.direct_message.new");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);

        deliver(push(DEVICE_UUID, "silent_action", "do_sync"));
        deliver(push(DEVICE_UUID, "silent_action", "new_patient_message", "patient_id", "7"));
        // Idling delivers the broadcasts sent during the two pushes. They arrive in push order,
        // and patient_id "7" comes through as the int extra patientId.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals("com.teldatia.clinician.doSync", heard.get(0).getAction());
        assertEquals(7, heard.get(1).getIntExtra("patientId", -1));
        assertEquals(0, shadowOf(notifications).size());
    }
}

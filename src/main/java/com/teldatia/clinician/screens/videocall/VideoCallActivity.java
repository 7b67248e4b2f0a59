/*
 * Base screen for a video call built on the Jitsi Meet SDK's activity. A static helper sets
 * process-wide default conference options: a fixed server, a display name from the app's config,
 * most in-call features switched off, and the microphone muted on join. Subclasses supply how a
 * call ends and the analytics screen name, and a back press is sent to that end-call path. Pausing
 * and resuming bracket the time this screen is in the background with the app's transition timer
 * and an analytics screen visit.
 */
package com.teldatia.clinician.screens.videocall;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

public abstract class VideoCallActivity extends JitsiMeetActivity {
    protected static final String TAG = VideoCallActivity.class.getSimpleName();
    private Application mApp;

    /**
     * JitsiMeet.setDefaultConferenceOptions stores defaults for the whole process, so this must
     * run before a conference is launched if the launch relies on these settings.
     */
    protected static void setupDefaultConferenceOptions(Application app) {
        URL serverUrl;
        try {
            serverUrl = new URL("https://meet.clinic.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The server address is a fixed literal, so a parse failure is a programming error. It
            // is rethrown unchecked so no conference starts without a server.
            throw new RuntimeException("Invalid server URL!");
        }

        // An absent config key falls back to an empty display name rather than null.
        String clinicianName = app.conf().getString("clinician_name", "");

        final JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(clinicianName);
        JitsiMeetConferenceOptions defaultOptions = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverUrl)
                .setFeatureFlag("welcomepage.enabled’", true)
                .setFeatureFlag("video-share.enabled", false)
                .setFeatureFlag("server-url-change.enabled", false)
                .setFeatureFlag("recording.enabled", false)
                .setFeatureFlag("raise-hand.enabled", false)
                .setFeatureFlag("meeting-password.enabled", false)
                .setFeatureFlag("meeting-name.enabled", false)
                .setFeatureFlag("live-streaming.enabled", false)
                .setFeatureFlag("invite.enabled", false)
                .setFeatureFlag("chat.enabled", false)
                .setFeatureFlag("close-captions.enabled", false)
                .setFeatureFlag("calendar.enabled", false)
                .setFeatureFlag("add-people.enabled", false)
                .setFeatureFlag("call-integration.enabled", false)
                .setUserInfo(userInfo)
                .setAudioMuted(true)
                .build();
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
    }

    protected abstract void endCall();

    @Override
    protected boolean extraInitialize() {
        return true;
    }

    protected abstract String screenName();

    public void onConferenceJoined(Map<String, Object> data) {
        super.onConferenceJoined(data);
    }

    public void onConferenceTerminated(Map<String, Object> data) {
        super.onConferenceTerminated(data);
    }

    protected Application getApp() {
        // The application is looked up once from this activity's context and then cached for the
        // pause and resume hooks.
        if(mApp == null) mApp = ContextUtil.getApp(this);
        return mApp;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by itself. Leaving the screen
        // depends on the subclass's endCall.
        endCall();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with stopActivityTransitionTimer in onResume, so the timer runs only while this
        // screen is paused.
        getApp().startActivityTransitionTimer();
        RRAnalytics.endScreenVisit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().stopActivityTransitionTimer();
        // The visit begun here is closed by endScreenVisit in onPause, with the name supplied by
        // the subclass.
        RRAnalytics.startScreenVisit(screenName(), "diowof2a");
    }

    static class EmptyView extends JitsiMeetView {
        public EmptyView(@NonNull Context context) {
            super(context);
        }
    }
}

package org.jitsi.meet.sdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetActivity, which no registry serves: an activity
 * showing a JitsiMeetView, which a subclass joins to a room and listens to.
 */
public class JitsiMeetActivity extends FragmentActivity implements JitsiMeetViewListener {
    private JitsiMeetView mJitsiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJitsiView = new JitsiMeetView(this);
        setContentView(mJitsiView);
    }

    /**
     * Returns true when the subclass sets itself up and joins a room. The stand-in has no welcome
     * page to show otherwise, so it does not ask.
     */
    protected boolean extraInitialize() {
        return false;
    }

    protected JitsiMeetView getJitsiView() {
        return mJitsiView;
    }

    public void join(String room) {
        join(new JitsiMeetConferenceOptions.Builder().setRoom(room).build());
    }

    public void join(JitsiMeetConferenceOptions options) {
        getJitsiView().join(options);
    }

    @Override
    public void onConferenceJoined(Map<String, Object> data) {
    }

    /** The conference is over, so is the activity. */
    @Override
    public void onConferenceTerminated(Map<String, Object> data) {
        finish();
    }
}

package org.jitsi.meet.sdk;

import java.util.Map;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetViewListener, which no registry serves: told when
 * the view's conference has been joined or has ended.
 */
public interface JitsiMeetViewListener {
    void onConferenceJoined(Map<String, Object> data);

    void onConferenceTerminated(Map<String, Object> data);
}

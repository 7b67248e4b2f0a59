package org.jitsi.meet.sdk;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetUserInfo, which no registry serves: who joins a
 * conference.
 */
public class JitsiMeetUserInfo {
    private String mDisplayName;

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }
}

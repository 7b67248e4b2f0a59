package org.jitsi.meet.sdk;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeet, which no registry serves: holds the default
 * conference options.
 */
public class JitsiMeet {
    private static JitsiMeetConferenceOptions sDefaultConferenceOptions;

    private JitsiMeet() {
    }

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return sDefaultConferenceOptions;
    }

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        sDefaultConferenceOptions = options;
    }
}

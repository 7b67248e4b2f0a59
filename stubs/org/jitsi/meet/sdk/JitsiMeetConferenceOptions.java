package org.jitsi.meet.sdk;

import java.net.URL;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions, which no registry serves: the
 * server, room, user and muting of a conference. An option left unset in a conference's options
 * is taken from the default options (JitsiMeet.setDefaultConferenceOptions).
 */
public class JitsiMeetConferenceOptions {
    private URL mServerURL;
    private String mRoom;
    private JitsiMeetUserInfo mUserInfo;
    private Boolean mAudioMuted;
    private Boolean mVideoMuted;

    private JitsiMeetConferenceOptions() {
    }

    public URL getServerURL() {
        return mServerURL;
    }

    public String getRoom() {
        return mRoom;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean getAudioMuted() {
        return mAudioMuted != null && mAudioMuted;
    }

    public boolean getVideoMuted() {
        return mVideoMuted != null && mVideoMuted;
    }

    /** These options with every unset option taken from the given defaults. */
    JitsiMeetConferenceOptions withDefaults(JitsiMeetConferenceOptions defaults) {
        if (defaults == null) {
            return this;
        }
        JitsiMeetConferenceOptions merged = new JitsiMeetConferenceOptions();
        merged.mServerURL = mServerURL != null ? mServerURL : defaults.mServerURL;
        merged.mRoom = mRoom != null ? mRoom : defaults.mRoom;
        merged.mUserInfo = mUserInfo != null ? mUserInfo : defaults.mUserInfo;
        merged.mAudioMuted = mAudioMuted != null ? mAudioMuted : defaults.mAudioMuted;
        merged.mVideoMuted = mVideoMuted != null ? mVideoMuted : defaults.mVideoMuted;
        return merged;
    }

    /** Builds conference options. */
    public static class Builder {
        private final JitsiMeetConferenceOptions mOptions = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            mOptions.mServerURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            mOptions.mRoom = room;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            mOptions.mUserInfo = userInfo;
            return this;
        }

        public Builder setAudioMuted(boolean muted) {
            mOptions.mAudioMuted = muted;
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            mOptions.mVideoMuted = muted;
            return this;
        }

        /**
         * The stand-in view has none of the features (chat, recording, ...) these flags switch,
         * so they are not kept.
         */
        public Builder setFeatureFlag(String flag, boolean value) {
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return mOptions;
        }
    }
}

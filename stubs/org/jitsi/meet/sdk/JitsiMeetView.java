package org.jitsi.meet.sdk;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetView, which no registry serves. Video calls are an
 * outside service: joining shows which room the call is in and tells the listener the conference
 * was joined, but no audio or video is sent.
 */
public class JitsiMeetView extends FrameLayout {
    private final TextView mText;
    private JitsiMeetViewListener mListener;

    public JitsiMeetView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(JitsiMeetViewListener listener) {
        mListener = listener;
    }

    /** Joins the conference the options (with the defaults) name. */
    public void join(JitsiMeetConferenceOptions options) {
        JitsiMeetConferenceOptions merged =
                options.withDefaults(JitsiMeet.getDefaultConferenceOptions());
        final String url = (merged.getServerURL() != null ? merged.getServerURL().toString() : "")
                + merged.getRoom();
        String text = "Video call in room " + merged.getRoom();
        if (merged.getUserInfo() != null && merged.getUserInfo().getDisplayName() != null) {
            text += "\nas " + merged.getUserInfo().getDisplayName();
        }
        if (merged.getAudioMuted()) {
            text += "\nmicrophone off";
        }
        if (merged.getVideoMuted()) {
            text += "\ncamera off";
        }
        text += "\n(stand-in: no audio or video is sent)";
        mText.setText(text);
        // Joining is asynchronous in the SDK too.
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("url", url);
                    mListener.onConferenceJoined(data);
                }
            }
        });
    }
}

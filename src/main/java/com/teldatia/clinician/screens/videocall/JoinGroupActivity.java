/*
 * Joins an existing group video call from a launch intent. It dismisses the notification that
 * opened it, reports the join to the server through JoinGroupCallViewModel and retries until that
 * succeeds, and enters the Jitsi room right away. When the conference ends, it finishes with a
 * result flag that tells the caller the call ended.
 */
package com.teldatia.clinician.screens.videocall;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.util.Map;

public class JoinGroupActivity extends VideoCallActivity {
    protected static final String TAG = JoinGroupActivity.class.getSimpleName();
    private JoinGroupCallViewModel mVideoCallViewModel;
    /**
     * roomName is required, while gpGroupId and notificationId may be missing and so null.
     */
    @InjectExtra("roomName")
    protected String roomName;
    @InjectExtra(optional = true, value = "gpGroupId")
    protected Integer gpGroupId;
    @InjectExtra(optional = true, value = "notificationId")
    protected Integer notificationId;

    @Override
    protected String screenName() {
        return getClass().getSimpleName();
    }

    /**
     * notificationId may be null, which makes onCreate skip cancelling a notification.
     */
    public static Intent getLaunchIntent(Context context, int gpGroupId, String roomName, Integer notificationId) {
        setupDefaultConferenceOptions(ContextUtil.getApp(context));
        Intent intent = new Intent(context, JoinGroupActivity.class);
        intent.putExtra("gpGroupId", gpGroupId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("notificationId", notificationId);
        return intent;
    }

    /**
     * Hands RESULT_OK with callEnded=true back to the launching screen before finishing.
     */
    protected void endCall() {
        Intent data = new Intent();
        data.putExtra("callEnded", true);
        setResult(RESULT_OK, data);

        super.finish();
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> map) {
        Log.d(TAG, "Conference terminated");

        endCall();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only launches that came from a notification carry an id to cancel.
        if (notificationId != null) {
            NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }

        getJitsiView().setListener(this);
        AllFlavorsViewModelFactory factory = new AllFlavorsViewModelFactory(this);
        mVideoCallViewModel = factory.create(JoinGroupCallViewModel.class);

        // Retry reporting the join until the server accepts it
        mVideoCallViewModel.join(gpGroupId, roomName).observe(this, joinState -> {
            // A LiveData with no value does not call the observer, so only SUCCESS or FAILURE
            // arrive here. Each FAILURE sends a new request at once, with no delay or limit, until
            // one succeeds or the observer's lifecycle stops it.
            if (joinState != JoinGroupCallViewModel.RequestResult.SUCCESS) {
                mVideoCallViewModel.join(gpGroupId, roomName);
            }
        });
        // Entering the conference does not wait for the server to accept the join report.
        join(roomName);
    }
}

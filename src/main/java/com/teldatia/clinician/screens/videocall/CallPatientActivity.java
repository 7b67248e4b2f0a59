/*
 * Runs a one-to-one video call with a patient. onCreate makes the patient from the patientId extra
 * the app's active patient, shows the name and avatar, and either joins a room passed in the
 * intent or has PatientCallViewModel set one up first. After the conference is joined, the call is
 * registered with the backend, a looping ringing tone plays and the status is polled until the
 * patient answers, declines, does not answer or the call completes. The end button, conference
 * termination, final statuses and a broadcast from the app all lead to endCall, which stops the
 * tone and finishes with a callEnded result once the view model responds.
 */
package com.teldatia.clinician.screens.videocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityVideoCallBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.LoopMediaPlayer;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;
import com.teldatia.clinician.viewmodel.LiveDataUtils;

import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetFragment;
import org.jitsi.meet.sdk.JitsiMeetView;

public class CallPatientActivity extends VideoCallActivity {
    protected static final String TAG = "CallPatientActivity";

    private ActivityVideoCallBinding binding;

    private Patient mPatient;
    private PatientCallViewModel mPatientCallViewModel;

    /**
     * Created in onCreate; started when polling begins and stopped on ANSWERED or in endCall.
     */
    private LoopMediaPlayer mLoopMediaPlayer;

    @InjectExtra(optional = true, value = "patientId")
    protected Integer patientId;

    @InjectExtra("roomName")
    protected String roomName;

    @InjectExtra("videoMuted")
    protected Boolean videoMuted;

    // Ends the call when the patient hangs up.
    protected BroadcastReceiver endCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for the call_ended_by_patient action registered in onStart; the intent's extras
            // are not read.
            Log.d(TAG, "The patient has ended the call");
            endCall();
        }
    };

    /**
     * Starts the activity directly instead of handing back the intent for a result.
     */
    public static void launch(Context context, String roomName, int patientId, boolean videoMuted) {
        context.startActivity(getLaunchIntent(context, roomName, patientId, videoMuted));
    }

    public static Intent getLaunchIntent(Context context, String roomName, int patientId, boolean videoMuted) {
        // Default conference options are set up before the intent with room, patient and camera
        // choice is built.
        VideoCallActivity.setupDefaultConferenceOptions(ContextUtil.getApp(context));
        Intent intent = new Intent(context, CallPatientActivity.class);
        intent.putExtra("videoMuted", videoMuted);
        intent.putExtra("patientId", patientId);
        intent.putExtra("roomName", roomName);
        return intent;
    }

    /**
     * Starts the call with video unmuted.
     */
    public static void launch(Context context, String roomName, int patientId) {
        launch(context, roomName, patientId, false);
    }

    /**
     * Builds the intent with video unmuted.
     */
    public static Intent getLaunchIntent(Context context, String roomName, int patientId) {
        return getLaunchIntent(context, roomName, patientId, false);
    }

    private void startCallPolling() {

        // play the ringing tone while polling the call status
        mLoopMediaPlayer.start();

        // On a polling network failure, the dialog's retry action calls pollCallStatus again.
        mPatientCallViewModel.pollCallStatusFailure().observe(this, networkError -> {
            if (networkError) {
                GenericNetworkFailureDialog.createDialog(this, () ->
                    mPatientCallViewModel.pollCallStatus()
                ).show();
            }
        });

        mPatientCallViewModel.pollCallStatus().observe(this, status -> {
            switch (status) {
                // DECLINED and NO_ANSWER each show a toast, the first naming the patient, then
                // stop polling and end the call.
                case DECLINED:
                    Toast.makeText(this, getString(R.string.unable_to_take_call, mPatient.displayName(this)), Toast.LENGTH_LONG).show();
                    mPatientCallViewModel.stopPollingCallStatus();
                    endCall();
                    break;
                case NO_ANSWER:
                    Toast.makeText(this, getString(R.string.your_call_was_not_answered), Toast.LENGTH_LONG).show();
                    mPatientCallViewModel.stopPollingCallStatus();
                    endCall();
                    break;
                // ANSWERED keeps the conference running; only the top and bottom blocks and the
                // tone go away.
                case ANSWERED:
                    updateUIforAnswered();
                    mPatientCallViewModel.stopPollingCallStatus();
                    break;
                case COMPLETED:
                    mPatientCallViewModel.stopPollingCallStatus();
                    endCall();
                    break;
            }
        });
    }

    private void updateUIforAnswered() {
        binding.topBlock.setVisibility(View.GONE);
        binding.bottomBlock.setVisibility(View.GONE);
        mLoopMediaPlayer.stop();
    }

    @Override
    protected void endCall() {
        // The tone stops at once, before the end request completes.
        mLoopMediaPlayer.stop();
        // Finishing waits for the view model to emit a result for the end request; the emitted
        // value is ignored.
        mPatientCallViewModel.endCall(null).observe(this, o -> {
            Intent intent = new Intent();
            intent.putExtra("callEnded", true);
            setResult(RESULT_OK, intent);
            super.finish();
        });
    }

    @Override
    protected JitsiMeetView getJitsiView() {
        // When the layout has no jitsiFragment1, an EmptyView is returned so callers such as
        // setListener in onCreate still get a view.
        JitsiMeetFragment fragment = (JitsiMeetFragment) getSupportFragmentManager().findFragmentById(R.id.jitsiFragment1);
        if (fragment == null) {
            return new EmptyView(this);
        }
        return fragment.getJitsiView();
    }

    @Override
    public void join(String roomName) {
        // Keeps the field in step with the room actually joined, including a room produced by
        // setupCall.
        this.roomName = roomName;
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(roomName)
                .setVideoMuted(videoMuted)
                .build();

        super.join(options);
    }

    @Override
    public void onConferenceJoined(Map<String, Object> extraData) {
        super.onConferenceJoined(extraData);
        // once we join a conference, we register a call with the backend
        mPatientCallViewModel.call().observe(CallPatientActivity.this, result -> {
            if (result == VideoCallViewModel.RequestResult.FAILURE) {
                GenericNetworkFailureDialog.createDialog(this, () ->
                    mPatientCallViewModel.call()
                ).show();
            } else {
                startCallPolling();
            }
        });
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> extraData) {
        Log.d(TAG, "Conference terminated");
        // A conference that ends in the Jitsi view ends the call the same way as the end button.
        endCall();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated and set as content before any of its views are used below.
        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The active patient must be set before getActivePatient reads it for the name and avatar.
        this.getApp().setActivePatientId(patientId);
        mPatient = this.getApp().getActivePatient();

        binding.name.setText(mPatient.displayName(this));
        // The avatar is looked up by resource name, avatar_no_bg_ followed by the patient's
        // avatarId.
        int resId = getResources().getIdentifier("drawable/avatar_no_bg_" + mPatient.avatarId(),
                null,
                getPackageName());
        binding.avatar.setImageResource(resId);

        binding.endButton.setOnClickListener(v -> endCall());

        getJitsiView().setListener(this);

        mLoopMediaPlayer = LoopMediaPlayer.create(this, R.raw.phone_ringing);

        // Must exist before join, because onConferenceJoined and endCall use it.
        mPatientCallViewModel = new AllFlavorsPatientViewModelFactory(this, patientId).create(PatientCallViewModel.class);
        // Without a room extra, the first room name from setupCall is joined; the lambda parameter
        // shadows the field, and join stores it. With a room extra, the view model is told the
        // room before joining.
        if (roomName == null) {
            LiveDataUtils.observeOnce(this, mPatientCallViewModel.setupCall(), roomName -> join(roomName));
        } else {
            mPatientCallViewModel.setRoomName(this.roomName);
            Log.d(TAG, "Setting room name to: " + this.roomName);
            join(this.roomName);
        }
    }

    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop means patient hang-up broadcasts are
        // handled only while the activity is started.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.teldatia.clinician.video_call.call_ended_by_patient");
        // From API level TIRAMISU a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(endCallReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(endCallReceiver, intentFilter);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(endCallReceiver);
        super.onStop();
    }

    @Override
    protected String screenName() {
        // Reports the runtime class's simple name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }
}

/*
 * Holds the state of a video call as LiveData and leaves the actual requests to subclasses. A room
 * name must be set first; call, endCall and pollCallStatus throw IllegalStateException without it.
 * call and endCall start their abstract request only while their result LiveData is still empty,
 * and each returns that LiveData for observers. Status polling runs doPollCallStatus on a Handler
 * every second until stopPollingCallStatus, which endCall invokes before ending the call.
 */
package com.teldatia.clinician.screens.videocall;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.viewmodel.BaseViewModel;

public abstract class VideoCallViewModel extends BaseViewModel {

    /**
     * In milliseconds, used both before the first poll and between later polls.
     */
    private final static int POLL_CALL_STATUS_DELAY_MS = 1000;

    enum RequestResult {
        SUCCESS, FAILURE
    }

    enum CallStatus {
        OPEN, ANSWERED, COMPLETED, DECLINED, NO_ANSWER, UNDETERMINED;
        /**
         * Unrecognised strings map to UNDETERMINED instead of throwing, but a null status throws
         * NullPointerException from the string switch.
         */
        static CallStatus fromStr(String status) {
            switch(status) {
                case "open": return OPEN;
                case "answered": return ANSWERED;
                case "completed": return COMPLETED;
                case "declined": return DECLINED;
                case "no_answer": return NO_ANSWER;
                default: return UNDETERMINED;
            }
        }
    }

    protected MutableLiveData<String> roomName = new MutableLiveData<>();
    protected MutableLiveData<RequestResult> callState = new MutableLiveData<>();
    protected MutableLiveData<RequestResult> endCallState = new MutableLiveData<>();
    protected MutableLiveData<CallStatus> callStatus = new MutableLiveData<>();
    protected MutableLiveData<Boolean> callStatusFailure = new MutableLiveData<>();
    private boolean mIsPolling = false;
    /**
     * A Handler built with no arguments binds to the creating thread's Looper, so this view model
     * must be created on a thread that has one, normally the main thread.
     */
    private Handler mPollCallStatusHandler = new Handler();
    private Runnable getCallStatusRunnable = new Runnable() {
        @Override
        public void run() {
            doPollCallStatus();
            // Re-posting itself after each poll keeps the loop going at one-second intervals until
            // removeCallbacks cancels the pending post.
            mPollCallStatusHandler.postDelayed(this, POLL_CALL_STATUS_DELAY_MS);
        }
    };

    protected VideoCallViewModel(Application application) {
        super(application);
    }

    protected abstract void doCall();
    protected abstract void doPollCallStatus();
    protected abstract void doEndCall(Boolean cancelled);

    private void startPollingCallStatus() {
        mIsPolling = true;
        mPollCallStatusHandler.postDelayed(getCallStatusRunnable, POLL_CALL_STATUS_DELAY_MS);
    }
    public void stopPollingCallStatus() {
        mPollCallStatusHandler.removeCallbacks(getCallStatusRunnable);
        mIsPolling = false;
    }

    public LiveData<RequestResult> call() {
        if(roomName.getValue() == null)
            throw new IllegalStateException("Cannot call before successfully setting up call");

        // doCall runs only while callState holds no value. Until a subclass sets a result, each
        // call sends another request; afterwards, the stored result is simply returned.
        if(callState.getValue() == null) {
            doCall();
        }
        return callState;
    }

    public LiveData<RequestResult> endCall(Boolean cancelled) {
        // Polling stops first, so no status poll is posted after the end request, even when
        // endCallState already has a value.
        stopPollingCallStatus();
        if(endCallState.getValue() == null) {
            if(roomName.getValue() == null)
                throw new IllegalStateException("Cannot call before successfully setting up call");
            doEndCall(cancelled);
        }
        return endCallState;
    }

    public LiveData<CallStatus> pollCallStatus() {
        if (roomName.getValue() == null)
            throw new IllegalStateException("Cannot get call status before successfully starting call");
        // The flag keeps repeated calls from posting the runnable a second time, which would
        // double the polling rate.
        if (!mIsPolling) {
            startPollingCallStatus();
        }
        return callStatus;
    }
    public LiveData<Boolean> pollCallStatusFailure() { return callStatusFailure; }

    public void setRoomName(String roomName) {
        this.roomName.setValue(roomName);
    }
}

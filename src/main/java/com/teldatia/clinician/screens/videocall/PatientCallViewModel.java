/*
 * Runs a one-to-one video call with a patient. It first asks the server whether the patient can
 * take video calls and caches the answer in the app preferences under a key per patient. It then
 * follows the same setup, call, poll and end cycle as the group model, keyed by patient_id, with
 * roomName tying the steps together. Static helpers read the cached answer from a Patient without
 * needing a view model.
 */
package com.teldatia.clinician.screens.videocall;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientCallViewModel extends VideoCallViewModel {
    private static final String TAG = PatientCallViewModel.class.getSimpleName();
    /**
     * Format pattern for the cache key, so patient id 42 gives "can_call_42".
     */
    private static final String CAN_CALL_PREF_KEY = "can_call_%d";
    MutableLiveData<Boolean> canMakeVideoCall = new MutableLiveData<>();
    MutableLiveData<Boolean> canCallFailure = new MutableLiveData<>();
    /**
     * Set to true when the start_call request fails.
     */
    protected MutableLiveData<Boolean> setupCallFailure = new MutableLiveData<>();
    private int mPatientId;

    public PatientCallViewModel(Application app, int patientId) {
        super(app);
        mPatientId = patientId;
    }

    /**
     * A missing can_make_video_call counts as false. commit() writes synchronously before the
     * LiveData is set, so an observer that reads cacheCanCall sees the new value.
     */
    private void checkCanVideoCall() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("patient_id", getPatientId());
        SAHTTPRequest<SimpleResponse> request = new SAHTTPRequest<>("jitsi/check_patient_can_make_video_call", body, getApp().getCredentials(), new SAHTTPDelegate<SimpleResponse>() {
            @Override
            public void requestSuccess(SimpleResponse response, int statusCode) {
                boolean canCall = response.getMapHelper().booleanValueForKey("can_make_video_call", false);
                getApp().conf().edit().putBoolean(getCanCallPrefKey(), canCall).commit();
                canMakeVideoCall.setValue(canCall);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                canCallFailure.setValue(Boolean.TRUE);
            }
        }, 0, SimpleResponse.class, getApp());
    }

    private int getPatientId() {
        return mPatientId;
    }

    /**
     * Returns false when this patient has never been checked.
     */
    public boolean cacheCanCall() {
        return getApp().conf().getBoolean(getCanCallPrefKey(), false);
    }

    /**
     * Asks the server only while no answer is held. A failure leaves the value null, so the next
     * call retries, and a call made while a request is pending sends another.
     */
    public LiveData<Boolean> canVideoCall() {
        if (canMakeVideoCall.getValue() == null) {
            checkCanVideoCall();
        }
        return canMakeVideoCall;
    }

    public LiveData<Boolean> canVideoCallFailure() {
        return canCallFailure;
    }

    /**
     * Announces the call for the room already held; the delegate sets callState to SUCCESS or
     * FAILURE.
     */
    protected void doCall() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("patient_id", getPatientId());
        body.put("jitsi_room_id", roomName.getValue());
        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("jitsi/call_patient", body, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                callState.setValue(RequestResult.SUCCESS);

                Log.d(TAG, "Successfully called patient: " + roomName.getValue());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                callState.setValue(RequestResult.FAILURE);

                Log.d(TAG, "Failed to call patient: " + roomName.getValue());
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * A null isNoAnswer leaves status_no_answer out of the body.
     */
    protected void doEndCall(Boolean isNoAnswer) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("patient_id", getPatientId());
        body.put("jitsi_room_id", roomName.getValue());
        if (isNoAnswer != null) {
            body.put("status_no_answer", isNoAnswer);
        }

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("jitsi/end_call", body, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // Clearing the call state and room while keeping the patient id lets this same
                // model set up another call; on failure they stay, so the end can be retried.
                endCallState.setValue(RequestResult.SUCCESS);
                callState.setValue(null);
                roomName.setValue(null);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                endCallState.setValue(RequestResult.FAILURE);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * One failed poll raises callStatusFailure and stops polling; a missing call_status is read as
     * "undetermined".
     */
    protected void doPollCallStatus() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("patient_id", getPatientId());
        body.put("jitsi_room_id", roomName.getValue());

        SAHTTPRequest<SimpleResponse> request = new SAHTTPRequest<>("jitsi/poll_call_status", body, getApp().getCredentials(), new SAHTTPDelegate<SimpleResponse>() {
            @Override
            public void requestSuccess(SimpleResponse response, int statusCode) {
                CallStatus status = CallStatus.fromStr(response.getMapHelper().stringValueForKey("call_status", "undetermined"));
                callStatus.setValue(status);

                Log.d(TAG, "Successfully polled call status: " + roomName.getValue());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                callStatusFailure.setValue(Boolean.TRUE);
                stopPollingCallStatus();

                Log.d(TAG, "Failed to poll call status: " + roomName.getValue());
            }
        }, 0, SimpleResponse.class, getApp());
    }

    /**
     * The server picks the room, and a response without jitsi_room_id sets roomName to null.
     */
    protected void doSetupCall() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("patient_id", getPatientId());

        SAHTTPRequest<SimpleResponse> request = new SAHTTPRequest<>("jitsi/start_call", body, getApp().getCredentials(), new SAHTTPDelegate<SimpleResponse>() {
            @Override
            public void requestSuccess(SimpleResponse response, int statusCode) {
                roomName.setValue(response.getMapHelper().stringValueForKey("jitsi_room_id", null));

                Log.d(TAG, "Successfully started call for room: " + roomName.getValue());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                setupCallFailure.setValue(Boolean.TRUE);
            }
        }, 0, SimpleResponse.class, getApp());
    }

    /**
     * A room is requested only when none is held; otherwise the same LiveData is returned with no
     * request.
     */
    public LiveData<String> setupCall() {
        if (this.roomName.getValue() == null) {
            doSetupCall();
        }
        return roomName;
    }

    public LiveData<Boolean> setupCallFailure() {
        return setupCallFailure;
    }

    /**
     * This key uses the id passed to the constructor, while the static overload uses
     * patient.rrId(). Both name the same entry only when the two ids are equal.
     */
    public String getCanCallPrefKey() {
        return String.format(CAN_CALL_PREF_KEY, getPatientId());
    }

    /**
     * Static form of the cached lookup; it defaults to false when the key is absent.
     */
    public static boolean cacheCanCall(Context context, Patient patient) {
        return Application.getConf(context).getBoolean(getCanCallPrefKey(patient), false);
    }

    public static String getCanCallPrefKey(Patient patient) {
        return String.format(CAN_CALL_PREF_KEY, patient.rrId());
    }
}

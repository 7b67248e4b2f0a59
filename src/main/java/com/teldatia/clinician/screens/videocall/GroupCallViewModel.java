/*
 * Runs a group video call against the server: it asks for a room for chosen group users, announces
 * the call, polls its status and ends it. Each outcome is published through LiveData, using the
 * inherited roomName, callState, callStatus, endCallState and callStatusFailure fields plus this
 * class's own. Every request is a JSON ObjectNode passed to an SAHTTPRequest whose delegate sets
 * the LiveData. doCall, doPollCallStatus and doEndCall send roomName's current value, so they rely
 * on setupCall having filled it. Separately, two static methods record in the app preferences that
 * the server has accepted the can-make-video-call flag.
 */
package com.teldatia.clinician.screens.videocall;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class GroupCallViewModel extends VideoCallViewModel {
    private static final String TAG = GroupCallViewModel.class.getSimpleName();
    /**
     * Preference key that becomes true once the server accepts can_make_video_call; it is read
     * with a default of false.
     */
    public static final String HAS_SET_CAN_MAKE_VIDEO_CALLS_PREF = "can_make_video_calls_pref";
    MutableLiveData<Boolean> canMakeVideoCallSuccess = new MutableLiveData<>();
    /**
     * Holds the user ids the server lists as unable to take the call, or an empty list when the
     * response lacks that key.
     */
    MutableLiveData<ArrayList<Integer>> groupUserIdsCantMakeCall = new MutableLiveData<>();
    MutableLiveData<Boolean> setupCallFailure = new MutableLiveData<>();
    /**
     * Boxed so that a successful end call can clear it to null.
     */
    private Integer mGpGroupId;

    public GroupCallViewModel(Application app, int gpGroupId) {
        super(app);
        mGpGroupId = gpGroupId;
    }

    /**
     * Sends the flag only while the stored preference is false, and the failure callback leaves it
     * false, so a failed request is sent again on the next call.
     */
    public static void checkSetCanMakeVideoCalls(Application app) {
        if (!hasSetCanMakeVideoCall(app)) {
            setCanMakeVideoCall(app);
        }
    }

    private static boolean hasSetCanMakeVideoCall(Application app){
        return app.conf().getBoolean(HAS_SET_CAN_MAKE_VIDEO_CALLS_PREF, false);
    }

    private static void setCanMakeVideoCall(Application app) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("can_make_video_call", true);
        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("jitsi/set_can_make_video_call", body, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                app.conf().edit().putBoolean(GroupCallViewModel.HAS_SET_CAN_MAKE_VIDEO_CALLS_PREF, true).apply();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {

            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * Announces the call for the room already held; the delegate sets callState to SUCCESS or
     * FAILURE.
     */
    protected void doCall() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("gp_group_id", mGpGroupId);
        body.put("jitsi_room_id", roomName.getValue());
        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("jitsi/call_private_group", body, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                callState.setValue(RequestResult.SUCCESS);

                Log.d(TAG, "Successfully called group: " + roomName.getValue());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                callState.setValue(RequestResult.FAILURE);

                Log.d(TAG, "Failed to call group: " + roomName.getValue());
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * A null isNoAnswer leaves status_no_answer out of the body, while true or false is sent as
     * given.
     */
    protected void doEndCall(Boolean isNoAnswer) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("gp_group_id", mGpGroupId);
        body.put("jitsi_room_id", roomName.getValue());
        if (isNoAnswer != null) {
            body.put("status_no_answer", isNoAnswer);
        }

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("jitsi/end_private_group_call", body, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // On success the call state and room are cleared, so the next setupCall asks the
                // server for a fresh room; a failure keeps them, so the end can be retried.
                endCallState.setValue(RequestResult.SUCCESS);
                mGpGroupId = null;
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
     * One failed poll raises callStatusFailure and stops polling, so polling does not continue
     * after an error.
     */
    protected void doPollCallStatus() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("gp_group_id", mGpGroupId);
        body.put("jitsi_room_id", roomName.getValue());

        SAHTTPRequest<SimpleResponse> request = new SAHTTPRequest<>("jitsi/poll_private_group_call_status", body, getApp().getCredentials(), new SAHTTPDelegate<SimpleResponse>() {
            @Override
            public void requestSuccess(SimpleResponse response, int statusCode) {
                // A missing call_status is read as "undetermined" before CallStatus.fromStr maps
                // it.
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
     * User ids go into gp_group_user_ids in list order, so [4, 9] is sent as [4, 9].
     */
    protected void doSetupCall(ArrayList<Integer> userids) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("gp_group_id", mGpGroupId);
        ArrayNode array = mapper.createArrayNode();
        for (Integer userid: userids) {
            array.add(userid);
        }
        body.put("gp_group_user_ids", array);

        SAHTTPRequest<SimpleResponse> request = new SAHTTPRequest<>("jitsi/start_private_group_call", body, getApp().getCredentials(), new SAHTTPDelegate<SimpleResponse>() {
            @Override
            public void requestSuccess(SimpleResponse response, int statusCode) {
                // This is set before roomName, so an observer reacting to the new room can already
                // read the excluded ids; a response without jitsi_room_id sets roomName to null.
                groupUserIdsCantMakeCall.setValue(response.getMapHelper().integerArrayListForKey("gp_group_user_ids_cant_make_call", new ArrayList<>()));
                roomName.setValue(response.getMapHelper().stringValueForKey("jitsi_room_id", null));

                Log.d(TAG, "Successfully started call for room: " + roomName.getValue());
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                setupCallFailure.setValue(Boolean.TRUE);
            }
        }, 0, SimpleResponse.class, getApp());
    }

    public LiveData<ArrayList<Integer>> groupUserIdsCantMakeCall() {
        return groupUserIdsCantMakeCall;
    }

    /**
     * A room is requested only when none is held; once one exists, userids is ignored and the same
     * LiveData is returned with no request.
     */
    public LiveData<String> setupCall(ArrayList<Integer> userids) {
        if (this.roomName.getValue() == null) {
            doSetupCall(userids);
        }
        return roomName;
    }

    public LiveData<Boolean> setupCallFailure() {
        return setupCallFailure;
    }
}

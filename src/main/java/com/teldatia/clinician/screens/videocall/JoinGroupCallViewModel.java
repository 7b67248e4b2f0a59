/*
 * Reports to the server that this user joined a group call and exposes the outcome as LiveData.
 * The report is sent only when no result exists yet or the last one failed, so callers can call
 * join again to retry.
 */
package com.teldatia.clinician.screens.videocall;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class JoinGroupCallViewModel extends BaseViewModel {
    private static final String TAG = JoinGroupCallViewModel.class.getSimpleName();
    enum RequestResult {
        SUCCESS,
        FAILURE,
    }
    /**
     * Stays null until the first response arrives, then holds the latest SUCCESS or FAILURE.
     */
    protected MutableLiveData<RequestResult> joinState = new MutableLiveData<>();

    public JoinGroupCallViewModel(Application app) {
        super(app);
    }

    /**
     * Sends the group id and room name; the delegate writes the result into joinState.
     */
    protected void doJoin(Integer groupId, String roomName) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode body = mapper.createObjectNode();
        body.put("gp_group_id", groupId);
        body.put("jitsi_room_id", roomName);
        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("jitsi/joined_private_group_call", body, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                joinState.setValue(RequestResult.SUCCESS);

                Log.d(TAG, "Successfully joined group: " + roomName);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> error) {
                joinState.setValue(RequestResult.FAILURE);

                Log.d(TAG, "Failed to join group: " + roomName);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * A null roomName throws before any request. While a first request is still pending the value
     * is null, so a second call sends a duplicate request. After SUCCESS, calls return the same
     * LiveData with no request.
     */
    public LiveData<RequestResult> join(Integer groupId, String roomName) {
        if (roomName == null) {
            throw new IllegalStateException("Room name must be non-null");
        }

        if (joinState.getValue() == null || joinState.getValue() == RequestResult.FAILURE) {
            doJoin(groupId, roomName);
        }
        return joinState;
    }
}

/*
 * Loads, caches and saves the triggers and relationship list for the active patient through
 * SAHTTPRequest calls, and exposes them as LiveData. getMyTriggers and getRelationships create
 * their LiveData lazily and start a request only on the first call, and getMyTriggers with force
 * reloads the triggers. saveTriggers posts the edited MyTriggers and on success pushes it into the
 * same triggers LiveData, so getMyTriggers must have run first. Failures show up through
 * getFailure and saveState rather than through the data LiveData.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MyTriggersViewModel extends BaseViewModel {
    private MutableLiveData<MyTriggers> mMyTriggersData;
    private MutableLiveData<ArrayList<Relationship>> mRelationshipsData;
    /**
     * Set to true when the triggers request fails and left unset otherwise, so observers react
     * only to failures.
     */
    MutableLiveData<Boolean> getFailure = new MutableLiveData<>();
    /**
     * Reports the outcome of each saveTriggers call once its request finishes.
     */
    MutableLiveData<SaveResult> saveState = new MutableLiveData<>();

    enum SaveResult {
        SUCCESS,
        FAILURE
    }

    public MyTriggersViewModel(Application application) {
        super(application);
    }

    private void loadMyTriggers() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", getApp().getActivePatientId());
        new SAHTTPRequest<>("recovery_path/get_my_triggers", params, getApp().getCredentials(), new SAHTTPDelegate<MyTriggers>() {
            @Override
            public void requestFailed(FailureType failureType, String bodyString, int code, HashMap<String, Object> parsedBody) {
                getFailure.setValue(true);
            }

            @Override
            public void requestSuccess(MyTriggers value, int code) {
                mMyTriggersData.setValue(value);
            }
        }, 0, MyTriggers.class, this.getApp());
    }

    private void loadRelationships() {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        params.put("patient_id", getApp().getActivePatientId());
        new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", params, getApp().getCredentials(), new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int code, HashMap<String, Object> jsonBody) {

            }

            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse value, int code) {
                mRelationshipsData.setValue(value.relationships);
            }
        }, 0, InterpersonalRelationshipsResponse.class, this.getApp());
    }

    LiveData<MyTriggers> getMyTriggers() {
        return getMyTriggers(false);
    }

    LiveData<ArrayList<Relationship>> getRelationships() {
        if (mRelationshipsData == null) {
            mRelationshipsData = new MutableLiveData<>();
            loadRelationships();
        }
        return mRelationshipsData;
    }

    void saveTriggers(final MyTriggers triggers) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        // Serializes the whole MyTriggers through Jackson and copies only its "my_triggers" node
        // into the request, so the body holds that array plus patient_id.
        JsonNode myTriggers = objectMapper.valueToTree(triggers);
        params.put("my_triggers", myTriggers.get("my_triggers"));
        params.put("patient_id", getApp().getActivePatientId());
        new SAHTTPRequest<>("recovery_path/save_my_triggers", params, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String bodyString, int code, HashMap<String, Object> parsedBody) {
                saveState.setValue(SaveResult.FAILURE);
            }

            @Override
            public void requestSuccess(EmptyResponse value, int code) {
                // The saved object becomes the cached value without another fetch, and it is set
                // before SUCCESS so that saveState observers find the updated triggers already in
                // place.
                mMyTriggersData.setValue(triggers);
                saveState.setValue(SaveResult.SUCCESS);
            }
        }, 0, EmptyResponse.class, this.getApp());
    }

    /**
     * Replaces the cached relationships locally without a request, and getRelationships must have
     * been called first to create the LiveData.
     */
    void setRelationships(ArrayList<Relationship> relationships) {
        mRelationshipsData.setValue(relationships);
    }

    /**
     * The first call creates the LiveData and starts loading, and later calls return the same
     * instance. With force true, a new load starts and overwrites the value when it succeeds.
     */
    LiveData<MyTriggers> getMyTriggers(boolean force) {
        if (mMyTriggersData == null) {
            mMyTriggersData = new MutableLiveData<>();
            loadMyTriggers();
        } else if (force) {
            loadMyTriggers();
        }
        return mMyTriggersData;
    }
}

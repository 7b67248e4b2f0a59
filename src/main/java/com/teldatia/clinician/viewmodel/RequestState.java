/*
 * Carries the outcome of a server request for observers: either success, or failure with its type
 * and message, optionally with the raw response and an error code taken from that response.
 * Instances come only from the static factories, and hasFailed inspects a LiveData that holds one.
 */
package com.teldatia.clinician.viewmodel;

import androidx.lifecycle.LiveData;

import com.teldatia.clinician.sahttp.SAHTTPDelegate;

import java.util.HashMap;

public class RequestState {
    public String errorCode;
    public String errorMessage;
    public SAHTTPDelegate.FailureType failureType;
    public HashMap<String, Object> responseData;
    public boolean isSuccess;

    private RequestState(boolean isSuccess, SAHTTPDelegate.FailureType failureType, String errorMessage) {
        this.isSuccess = isSuccess;
        this.failureType = failureType;
        this.errorMessage = errorMessage;
    }

    private RequestState(boolean isSuccess, SAHTTPDelegate.FailureType failureType, String errorMessage, String errorCode, HashMap<String, Object> responseData) {
        this.isSuccess = isSuccess;
        this.failureType = failureType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.responseData = responseData;
    }

    public static RequestState failure(SAHTTPDelegate.FailureType failureType, String errorMessage) {
        return new RequestState(false, failureType, errorMessage);
    }

    /**
     * Returns false for a null LiveData or one with no value yet, so "not failed" also covers "not
     * finished".
     */
    public static boolean hasFailed(LiveData<RequestState> livestate) {
        return livestate != null && livestate.getValue() != null && !livestate .getValue().isSuccess;
    }

    public static RequestState success() {
        return new RequestState(true, null, null);
    }

    public boolean hasErrorCode() {
        return errorCode != null;
    }

    /**
     * With no response data this is the two-argument failure with no error code. Otherwise
     * error_code is read from the map and cast to String, so a non-string value there throws
     * ClassCastException.
     */
    public static RequestState failure(SAHTTPDelegate.FailureType failureType, String errorMessage, HashMap<String, Object> responseData) {
        if (responseData == null) {
            return failure(failureType, errorMessage);
        }

        String errorCode = responseData.containsKey("error_code") ? (String)responseData.get("error_code") : null;
        return new RequestState(false, failureType, errorMessage, errorCode, responseData);
    }
}

/*
 * Callback contract for SAHTTPRequest: requestSuccess receives the mapped result, and
 * requestFailed receives a FailureType, optional message and response map, both with the caller's
 * tag.
 */
package com.teldatia.clinician.sahttp;

import java.util.HashMap;

public interface SAHTTPDelegate<T> {

    public static enum FailureType {
        AUTH_FAILED,
        NO_NET_CONNECTION,
        CONNECTION_ISSUE,
        RESPONSE_PARSE_ISSUE,
        BAD_REQUEST,
        NO_SUCCESS,
        FAILED_TO_MAP
    };

    void requestFailed(FailureType failure, String error_msg, int tag, HashMap<String, Object> hm);
    void requestSuccess(T rval, int tag);
}

/*
 * Two-value outcome of a server sync: success or failure.
 */
package com.teldatia.clinician.sahttp;

public enum ServerSyncState {
    SUCCESS,
    FAILURE
};

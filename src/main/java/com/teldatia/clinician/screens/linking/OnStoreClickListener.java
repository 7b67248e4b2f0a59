package com.teldatia.clinician.screens.linking;

/**
 * Called when the store button of an app option is tapped, with that app's store address.
 */
public interface OnStoreClickListener {
    void onStoreClick(String appStoreUrl);
}

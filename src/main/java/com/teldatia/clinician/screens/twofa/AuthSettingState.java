/*
 * Maps each two-factor setting state to the string form used for it, and back again; fromString
 * compares exactly and returns null for an unknown or null string.
 */
package com.teldatia.clinician.screens.twofa;

public enum AuthSettingState {
    NOT_ENABLED("not_enabled"),
    SETUP("setup"),
    PENDING_SETUP_AUTH("setup_pending_authorization"),
    ENABLED("enabled"),
    ;

    private final String mString;

    AuthSettingState(String s) {
        mString = s;
    }

    public static AuthSettingState fromString(String state) {
        for (AuthSettingState as : AuthSettingState.values()) {
            if (as.getString().equals(state)) {
                return as;
            }
        }
        return null;
    }

    public String getString() {
        return mString;
    }
}

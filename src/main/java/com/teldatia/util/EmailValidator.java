package com.teldatia.util;

import android.util.Patterns;

/**
 * Checks that a string has the form of an e-mail address.
 */
public class EmailValidator {
    private static final EmailValidator INSTANCE = new EmailValidator();

    public static EmailValidator getInstance() {
        return INSTANCE;
    }

    /**
     * Surrounding spaces are not accepted, so callers pass the text as typed.
     */
    public boolean isValid(String email) {
        // A null address is invalid rather than throwing, and the whole string must match, not
        // just part of it.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

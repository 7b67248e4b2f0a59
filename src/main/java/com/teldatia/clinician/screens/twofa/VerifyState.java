/*
 * Stages of the login verification screen, some set by TwoFactorAuthViewModel.
 */
package com.teldatia.clinician.screens.twofa;

public enum VerifyState {
    NEEDS_AUTH,
    CODE_SENT,
    AUTHENTICATED,
    CANCEL
}

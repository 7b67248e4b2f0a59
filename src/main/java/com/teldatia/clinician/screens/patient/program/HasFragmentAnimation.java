/*
 * Lets a screen supply animation resources for entering, exiting and back-stack pop transitions.
 */
package com.teldatia.clinician.screens.patient.program;

import androidx.annotation.AnimRes;

public interface HasFragmentAnimation {

    @AnimRes
    int getEnterAnimation();

    @AnimRes
    int getExitAnimation();

    @AnimRes
    int getPopEnterAnimation();

    @AnimRes
    int getPopExitAnimation();
}

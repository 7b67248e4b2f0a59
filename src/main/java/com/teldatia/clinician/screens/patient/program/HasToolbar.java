/*
 * Lets a screen name a toolbar layout and wire that toolbar's inflated views.
 */
package com.teldatia.clinician.screens.patient.program;

import android.view.View;

public interface HasToolbar {

    int getToolbarLayoutId();

    void onToolbarInflated(View toolbarView);
}

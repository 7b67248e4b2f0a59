/*
 * Passes a click on to onSingleClick only if more than 500 ms have passed since the previous click
 * on this same instance.
 */
package com.teldatia.clinician.util;

import android.view.View;

/**
 * Listener to throttle calls to onClick
 */
public abstract class OnSingleClickListener
        implements View.OnClickListener {

    private static final long MIN_DELAY_MS = 500;
    private long mLastClickTime;
    private static final String TAG = OnSingleClickListener.class.getSimpleName();


    @Override
    public final void onClick(View v) {
        long previousClickTime = mLastClickTime;
        long currentTime = System.currentTimeMillis();
        // Stored even when the click is dropped, so steady tapping less than 500 ms apart keeps
        // being dropped. The first click passes because the stored time starts at 0.
        mLastClickTime = currentTime;
        if (currentTime - previousClickTime > MIN_DELAY_MS) {
            onSingleClick(v);
        }
    }


    public abstract void onSingleClick(View v);

}

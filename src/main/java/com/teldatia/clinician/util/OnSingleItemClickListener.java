/*
 * Forwards an item click to onSingleItemClick only if more than 500 ms have passed since the
 * previous item click on this instance, whatever the position.
 */
package com.teldatia.clinician.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener to throttle calls to onItemClick
 */
public abstract class OnSingleItemClickListener
        implements AdapterView.OnItemClickListener {

    private static final long MIN_DELAY_MS = 500;
    private long mLastClickTime;


    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
        long previousClickTime = mLastClickTime;
        long currentTime = System.currentTimeMillis();
        // Updated on dropped clicks too, so quick repeats keep being ignored. Unlike
        // OnSingleClickListener, this method is not final, so a subclass that overrides it
        // bypasses the throttle.
        mLastClickTime = currentTime;
        if (currentTime - previousClickTime > MIN_DELAY_MS) {
            onSingleItemClick(adapterView, v, position, l);
        }
    }


    public abstract void onSingleItemClick(AdapterView<?> adapterView, View v, int position, long l);

}

package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that tells a listener when its drop-down opens and when it closes again, so a screen
 * can change its look while the choice is being made.
 */
public class SASpinner extends AppCompatSpinner {

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    private OnSpinnerEventsListener mListener;
    /**
     * Set only by a tap, so a focus return that follows some other window is not reported as a
     * close.
     */
    private boolean mOpenInitiated = false;

    public SASpinner(Context context) {
        super(context);
    }

    public SASpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SASpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened();
        }
        return super.performClick();
    }

    /**
     * The drop-down takes the window focus while open, so focus coming back means it closed,
     * whether by a choice or by a tap outside.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Cleared before notifying, so one open yields exactly one close even if focus returns
        // again.
        if (mOpenInitiated && hasWindowFocus) {
            mOpenInitiated = false;
            if (mListener != null) {
                mListener.onSpinnerClosed();
            }
        }
    }
}

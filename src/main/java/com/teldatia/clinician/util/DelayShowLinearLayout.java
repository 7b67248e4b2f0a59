package com.teldatia.clinician.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Shows its first child DEFAULT_DELAY_MS (500 ms) after setVisibleWithDelay(). It expects at least
 * one child, because getChild() is getChildAt(0).
 */
public class DelayShowLinearLayout extends LinearLayout {

    private static final int DEFAULT_DELAY_MS = 500;

    private Handler mHandler;

    private Runnable delaySetVisible = new Runnable() {
        @Override
        public void run() {
            getChild().setVisibility(View.VISIBLE);
        }
    };

    public DelayShowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayShowLinearLayout(Context context) {
        super(context);
    }

    public DelayShowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private View getChild() {
        return getChildAt(0);
    }

    private Handler getMainHandler() {
        if (mHandler == null){
            mHandler = new Handler(Looper.getMainLooper());
        }

        return mHandler;
    }

    /**
     * Every visibility change, including the one from setVisibleWithDelay(), cancels a pending
     * reveal. Hiding and showing again therefore never leaves the child stuck at GONE.
     */
    @Override
    public void setVisibility(int visibility) {

        //We set the inner child back to VISIBLE so every time the entire layout appears at least we start from the beginning
        getChild().setVisibility(View.VISIBLE);

        //stop anything that was set to run later
        getMainHandler().removeCallbacks(delaySetVisible);

        super.setVisibility(visibility);

    }

    public void setVisibleWithDelay(){

        //first make this VISIBLE so setVisibility() called on the child has an effect
        setVisibility(View.VISIBLE);

        // This must come after setVisibility() above, because that call makes the child VISIBLE
        // again.
        getChild().setVisibility(View.GONE);

        getMainHandler().postDelayed(delaySetVisible, DEFAULT_DELAY_MS);

    }
}

package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler, which no registry serves: the area of the chart
 * view, in pixels, where the data is drawn.
 */
public class ViewPortHandler {
    /**
     * Never set here, so always empty, unlike the library's.
     */
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}

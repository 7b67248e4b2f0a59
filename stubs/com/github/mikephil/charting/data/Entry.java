package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (v2), which no registry serves: one data point, a value at
 * an index into the chart's x labels.
 */
public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}

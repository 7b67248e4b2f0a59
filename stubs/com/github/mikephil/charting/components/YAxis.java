package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's YAxis (v2), which no registry serves: the value axis, its range
 * and its labels. A range end left unset follows the data.
 */
public class YAxis extends AxisBase {
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private boolean mStartAtZero = true;
    private int mLabelCount = 6;
    private YAxisValueFormatter mValueFormatter = (value, yAxis) -> String.format("%.1f", value);

    public float getAxisMinValue() {
        return mAxisMinimum;
    }

    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMaxValue() {
        return mAxisMaximum;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaximum = max;
    }

    /** Whether a range that follows the data still starts at zero. */
    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /**
     * The stand-in always spreads exactly count labels evenly over the range, which is what force
     * asks for.
     */
    public void setLabelCount(int count, boolean force) {
        // Any count is kept as given, unlike the library, which clamps it to 2..25.
        mLabelCount = count;
    }

    public YAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The app adds no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    /** Not kept, as the app adds no limit lines. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }
}

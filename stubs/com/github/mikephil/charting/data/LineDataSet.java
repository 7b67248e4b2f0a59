package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (v2), which no registry serves: one line of a line
 * chart, its points and how it is drawn. Sizes are in dp.
 */
public class LineDataSet {
    private final List<Entry> mYVals;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private boolean mDrawCircleHole = true;
    private float mValueTextSize = 9f;
    private ValueFormatter mValueFormatter = (value, entry, dataSetIndex, viewPortHandler) ->
            String.format("%.1f", value);

    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    /**
     * The area under a line is drawn only when filling is switched on, which the app never does,
     * so the fill colour is not kept.
     */
    public void setFillColor(int color) {
    }

    /** Not kept, for the same reason as the fill colour. */
    public void setFillAlpha(int alpha) {
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        // Kept as given, unlike the library, which clamps the width to 0.2..10.
        mLineWidth = width;
    }

    /** The radius of the circle drawn at each point. */
    public float getCircleSize() {
        return mCircleSize;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}

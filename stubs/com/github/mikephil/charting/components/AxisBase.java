package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * Stand-in for MPAndroidChart's AxisBase, which no registry serves: what both axes share, their
 * grid lines.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean mDrawGridLines = true;
    private DashPathEffect mGridDashPathEffect;

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** Draws the grid lines dashed: lineLength pixels drawn, spaceLength left out. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }
}

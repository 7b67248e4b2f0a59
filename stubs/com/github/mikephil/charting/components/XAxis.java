package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis, which no registry serves: the row of x labels, above or
 * below the chart.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}

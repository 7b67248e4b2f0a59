package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend, which no registry serves: the colour and label of each
 * line, drawn below the chart when enabled.
 */
public class Legend extends ComponentBase {
}

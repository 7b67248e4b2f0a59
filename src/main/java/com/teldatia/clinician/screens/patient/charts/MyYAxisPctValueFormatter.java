/*
 * Labels y-axis values as rounded whole percentages, so 99.5 becomes "100 %", with Math.round
 * rounding halves up.
 */
package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class MyYAxisPctValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis axis) {
        return String.format("%d %%", Math.round(value));
    }
}

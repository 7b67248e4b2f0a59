/*
 * Labels y-axis values as whole numbers rounded with Math.round, so 2.4 shows as "2" and -0.5 as
 * "0".
 */
package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class MyYAxisValueFormatter implements YAxisValueFormatter {
    public MyYAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, YAxis axis) {
        return String.format("%d", Math.round(value));
    }
}

/*
 * Labels chart values as whole percentages: the value is rounded to the nearest integer and a
 * percent sign is added, so 42.6 becomes "43 %".
 */
package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyPctValueFormatter implements ValueFormatter {

    public MyPctValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // "%%" prints a literal percent sign after the space.
        return String.format("%d %%", Math.round(value));
    }
}

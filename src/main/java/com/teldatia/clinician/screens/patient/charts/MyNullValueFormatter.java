/*
 * Returns an empty string for every value, so a chart using it shows no value labels while its
 * data still draws.
 */
package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyNullValueFormatter implements ValueFormatter {
    public MyNullValueFormatter() {

    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return "";
    }
}

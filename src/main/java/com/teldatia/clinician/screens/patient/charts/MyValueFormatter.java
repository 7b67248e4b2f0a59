/*
 * Labels chart values as rounded whole numbers, but only the first of consecutive entries that
 * share an x index gets a label; the rest get an empty string.
 */
package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements ValueFormatter {
    /**
     * Starts at -1, so the first entry at a non-negative x index is always labelled.
     */
    private int lastX = -1;
    public MyValueFormatter() {

    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // This state depends on call order and is shared by every data set that uses this
        // instance.
        if (lastX == entry.getXIndex()) {
            return "";
        }

        lastX = entry.getXIndex();
        return String.format("%d", Math.round(value));
    }
}

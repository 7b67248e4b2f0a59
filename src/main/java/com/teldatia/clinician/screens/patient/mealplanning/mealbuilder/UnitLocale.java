package com.teldatia.clinician.screens.patient.mealplanning.mealbuilder;

import com.teldatia.clinician.Application;

/**
 * The measuring system of the device's locale, as Application.useMetricUnits decides it.
 */
public enum UnitLocale {
    Imperial, Metric;

    /**
     * This is decided anew on each call. Nothing is cached here.
     */
    public static UnitLocale getDefault() {
        return Application.useMetricUnits() ? Metric : Imperial;
    }
}
